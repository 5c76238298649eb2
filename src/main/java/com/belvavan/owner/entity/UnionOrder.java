package com.belvavan.owner.entity;

/**
 * A UnionPay order: its transaction number (tn) for the payment SDK.
 */
public class UnionOrder {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String tn;

        public String getTn() {
            return tn;
        }
    }
}
