package com.belvavan.owner.entity;

/**
 * What is owed on the bound credit cards in all (a card row is a CardsBean).
 */
public class CreditCardDetailsInfo {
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
        private String amount;

        public String getAmount() {
            return amount;
        }

        public static class CardsBean {
        }
    }
}
