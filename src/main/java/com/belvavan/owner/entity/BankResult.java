package com.belvavan.owner.entity;

/**
 * The owner's bound bank card; an empty bank name means none is bound.
 */
public class BankResult {
    private String status;
    private ResultBean result;

    public String getStatus() {
        return status;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String bankName;

        public String getBankName() {
            return bankName;
        }
    }
}
