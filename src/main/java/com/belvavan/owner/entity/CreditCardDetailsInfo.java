package com.belvavan.owner.entity;

import java.util.List;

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
        private List<CardsBean> cards;

        public String getAmount() {
            return amount;
        }

        public List<CardsBean> getCards() {
            return cards;
        }

        /** A card's row: card number, plate and what it owes. */
        public static class CardsBean extends WuzhangqiInfo.ResultBean {
        }
    }
}
