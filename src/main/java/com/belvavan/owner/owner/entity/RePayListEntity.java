/*
 * Carries one page of withdrawable advance-freight orders in orders, next to summoney and
 * sumlatefee, which cover all such orders rather than only this page. The totals and each order's
 * money and latefees are doubles, so an absent value reads as 0.0.
 */
package com.belvavan.owner.owner.entity;

import java.util.List;

/**
 * 待回款: the advance-freight orders whose money can be withdrawn, one page of them, with the
 * totals of all of them.
 */
public class RePayListEntity extends BaseEntity {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * summoney : 提现总金额(元)
         * sumlatefee : 手续费合计(元)
         */
        private double summoney;
        private double sumlatefee;
        /**
         * Holds one page only, so adding this page's money values does not in general give
         * summoney.
         */
        private List<OrdersBean> orders;

        public double getSummoney() {
            return summoney;
        }

        public double getSumlatefee() {
            return sumlatefee;
        }

        public List<OrdersBean> getOrders() {
            return orders;
        }

        public static class OrdersBean {
            private String orderid;
            private String orderNo;
            private String loadtime;
            private double money;
            private double latefees;

            public String getOrderid() {
                return orderid;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public String getLoadtime() {
                return loadtime;
            }

            public double getMoney() {
                return money;
            }

            public double getLatefees() {
                return latefees;
            }
        }
    }
}
