package com.belvavan.owner.entity;

/**
 * The publish state of the owner's yellow-pages entry ("0" to "4", as in YellowPages).
 */
public class YellowPageStateEntity {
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
        private String state;

        public String getState() {
            return state;
        }
    }
}
