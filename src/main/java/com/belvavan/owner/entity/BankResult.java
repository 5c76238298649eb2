/*
 * Read-only holder of the bound-card reply: status, message and one result with bank name, card
 * number and card type, all strings.
 */
package com.belvavan.owner.entity;

/**
 * The owner's bound bank card; an empty bank name means none is bound.
 */
public class BankResult {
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
        private String bankName;
        /**
         * cardNum is a string, so a long card number keeps every digit and any leading zero.
         */
        private String cardNum;
        private String cardType;

        public String getBankName() {
            return bankName;
        }

        public String getCardNum() {
            return cardNum;
        }

        public String getCardType() {
            return cardType;
        }
    }
}
