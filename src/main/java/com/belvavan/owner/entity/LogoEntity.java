package com.belvavan.owner.entity;

/**
 * The reply to a logo upload: the id of the entry the logo belongs to.
 */
public class LogoEntity {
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
        private String id;

        public String getId() {
            return id;
        }
    }
}
