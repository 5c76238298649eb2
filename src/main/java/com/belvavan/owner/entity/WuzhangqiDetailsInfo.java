/*
 * Mirrors the JSON of one card type's bill: status and message around a ResultBean, which holds
 * the statement date, the total owed and one CardsBean per card with its number, plate and own
 * amount.
 */
package com.belvavan.owner.entity;

import java.util.List;

/**
 * What is owed on the cards of one type: statement date, total and each card.
 */
public class WuzhangqiDetailsInfo {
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
        private String date;
        private String amount;
        private List<CardsBean> cards;

        public String getDate() {
            return date;
        }

        public String getAmount() {
            return amount;
        }

        public List<CardsBean> getCards() {
            return cards;
        }

        public static class CardsBean {
            private String cardNo;
            private String plateNo;
            /**
             * Kept as a string like the total above; nothing here checks that the card amounts add
             * up to that total, so convert both before comparing.
             */
            private String amount;

            public String getCardNo() {
                return cardNo;
            }

            public String getPlateNo() {
                return plateNo;
            }

            public String getAmount() {
                return amount;
            }
        }
    }
}
