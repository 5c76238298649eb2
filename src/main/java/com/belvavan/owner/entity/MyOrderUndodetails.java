/*
 * Holds the reply for one revocation request: a status, a message and a single ResultBean, not a
 * list as in the order list replies. Fields have no setters, and anything the reply leaves out
 * stays null.
 */
package com.belvavan.owner.entity;

/**
 * A revocation request of an order: who asked, when and why.
 */
public class MyOrderUndodetails {
    private String status;
    private String message;
    /**
     * Null when the reply carries no result, so check it before reading any field.
     */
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
     * news is the reason given.
     */
    public static class ResultBean {
        private String revokeid;
        private String publishcarid;
        private String name;
        private String phoneNum;
        private String time;
        private String news;

        public String getRevokeid() {
            return revokeid;
        }

        public String getPublishcarid() {
            return publishcarid;
        }

        public String getName() {
            return name;
        }

        public String getPhoneNum() {
            return phoneNum;
        }

        public String getTime() {
            return time;
        }

        public String getNews() {
            return news;
        }
    }
}
