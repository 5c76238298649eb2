/*
 * Holds one page of wallet bills as a list of ResultBean rows. Unlike most amounts in these
 * entities, money and lateorsermoney are doubles, so they read 0.0 when absent rather than null.
 */
package com.belvavan.owner.owner.entity;

import java.util.List;

/**
 * One page of the advance-freight wallet's bills.
 */
public class PayMentEntity extends BaseEntity {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * operation_type : 1垫付运费 3提现
         * orderNo : 订单号
         * money : 订单金额(元)
         * lateorsermoney : 手续费(元)
         * create_date : 时间
         */
        private String operation_type;
        private String orderNo;
        /**
         * A double cannot hold every yuan value exactly, for example 0.1, so sums over many bills
         * may drift in the last digits.
         */
        private double money;
        private double lateorsermoney;
        private String create_date;

        public String getOperation_type() {
            return operation_type;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public double getMoney() {
            return money;
        }

        public double getLateorsermoney() {
            return lateorsermoney;
        }

        public String getCreate_date() {
            return create_date;
        }
    }
}
