package com.belvavan.owner.entity;

/**
 * The bank card lookup service's answer: reason "Succes" and the card's bank and type.
 */
public class AvatarData {
    private String reason;
    private ResultBean result;

    public String getReason() {
        return reason;
    }

    public ResultBean getResult() {
        return result;
    }

    /**
     * The card's bank name and card type.
     */
    public static class ResultBean {
        private String bankname;
        private String cardtype;

        public String getBankname() {
            return bankname;
        }

        public String getCardtype() {
            return cardtype;
        }
    }
}
