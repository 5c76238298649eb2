/*
 * Reply with the freight the owner was paid: a result holding a list of DataBean entries, each
 * with a name, an amount, when it happened, its order id and a payment type.
 */
package com.belvavan.owner.owner.entity;

import java.util.List;

/**
 * 运费明细: the freight the owner was paid, one entry per order.
 */
public class CarriageEntity extends BaseEntity {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String name;
            /**
             * money is a double while the other fields are strings, so summing entries can leave
             * floating-point rounding that needs formatting before display.
             */
            private double money;
            private String operation_time;
            private String orderid;
            private String paytype;

            public String getName() {
                return name;
            }

            public double getMoney() {
                return money;
            }

            public String getOperation_time() {
                return operation_time;
            }

            public String getOrderid() {
                return orderid;
            }

            public String getPaytype() {
                return paytype;
            }
        }
    }
}
