/*
 * Holds the ETC debt reply: a status, a message and one ResultBean with four amounts kept as
 * strings.
 */
package com.belvavan.owner.entity;

/**
 * What the owner owes on ETC cards: in all and per card type.
 */
public class RefundActivityInfo {
    private String status;
    private String message;
    private ResultBean result;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * These are strings, so any arithmetic needs parsing first, and Double.parseDouble throws
         * on null or "". Nothing here ties amount to the sum of the other three.
         */
        private String amount;
        private String noPaymentDaysAmount;
        private String havePaymentDaysAmount;
        private String creditCardAmount;

        public String getAmount() {
            return amount;
        }

        public String getNoPaymentDaysAmount() {
            return noPaymentDaysAmount;
        }

        public String getHavePaymentDaysAmount() {
            return havePaymentDaysAmount;
        }

        public String getCreditCardAmount() {
            return creditCardAmount;
        }
    }
}
