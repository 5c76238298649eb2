/*
 * Holds the reply with the company's data for a new post: a status and one ResultBean of seven
 * strings, with no message field. Fields have no setters and stay null when absent.
 */
package com.belvavan.owner.entity;

/**
 * The company data a new recruitment post starts from.
 */
public class PostMessageInfo {
    private String status;
    /**
     * Null when the reply has no result; check it before reading any company field.
     */
    private ResultBean result;

    public String getStatus() {
        return status;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String name;
        private String contacts;
        private String phoneNumber;
        private String size;
        private String kind;
        private String address;
        private String introduction;

        public String getName() {
            return name;
        }

        public String getContacts() {
            return contacts;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public String getSize() {
            return size;
        }

        public String getKind() {
            return kind;
        }

        public String getAddress() {
            return address;
        }

        public String getIntroduction() {
            return introduction;
        }
    }
}
