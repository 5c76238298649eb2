package com.belvavan.owner.owner.entity;

import java.util.List;

/**
 * 账单明细: one page of the wallet's bills, newest first.
 */
public class BillDetail extends BaseEntity {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * page : 页码, from 1
         * total : 符合筛选条件的账单总数
         */
        private int page;
        private int total;
        private List<DataBean> data;

        public int getPage() {
            return page;
        }

        public int getTotal() {
            return total;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            /**
             * operationType : 1充值 2提现成功 3消费 4运费 5转账 6保障金 7支付保险 8精品专线 9提现处理中
             * 10提现手续费 12奖励金
             * operationTime : 日期 yyyy-MM-dd
             * opetime : 时间 HH:mm
             * balance : 金额(元)
             * transferway : 转账方向, 0转出 1转入
             * name : 转账对方的名字
             * czortkway : 0支付 1退款 (保障金、保险)
             * order_No : 运费的订单号
             */
            private String operationType;
            private String operationTime;
            private String opetime;
            private double balance;
            private String transferway;
            private String name;
            private String czortkway;
            private String order_No;

            public String getOperationType() {
                return operationType;
            }

            public String getOperationTime() {
                return operationTime;
            }

            public String getOpetime() {
                return opetime;
            }

            public double getBalance() {
                return balance;
            }

            public String getTransferway() {
                return transferway;
            }

            public String getName() {
                return name;
            }

            public String getCzortkway() {
                return czortkway;
            }

            public String getOrder_No() {
                return order_No;
            }
        }
    }
}
