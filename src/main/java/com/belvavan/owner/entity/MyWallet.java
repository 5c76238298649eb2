package com.belvavan.owner.entity;

/**
 * The wallet reply: status and message.
 */
public class MyWallet {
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

    /**
     * The balance as the server writes it, e.g. "0" or "350.50".
     */
    public static class ResultBean {
        private String totalBalance;

        public String getTotalBalance() {
            return totalBalance;
        }
    }
}
