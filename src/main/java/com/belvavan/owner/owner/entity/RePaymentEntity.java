/*
 * Holds one repayment reminder in ResultBean: title, content and create_date as text, the amount
 * as a double that reads 0.0 when absent, and repaytime, the deadline, kept as an unparsed string.
 */
package com.belvavan.owner.owner.entity;

/**
 * 还款提醒的详情: the amount to repay and by when.
 */
public class RePaymentEntity extends BaseEntity {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String title;
        private String create_date;
        private String content;
        private double money;
        private String repaytime;

        public String getTitle() {
            return title;
        }

        public String getCreate_date() {
            return create_date;
        }

        public String getContent() {
            return content;
        }

        public double getMoney() {
            return money;
        }

        public String getRepaytime() {
            return repaytime;
        }
    }
}
