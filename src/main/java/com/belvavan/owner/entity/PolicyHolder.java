/*
 * Holds the policyholder reply: a status, a message and one ResultBean with the holder's name and
 * phone, each null when absent.
 */
package com.belvavan.owner.entity;

/**
 * 投保人: the signed-in owner who takes out the insurance.
 */
public class PolicyHolder {
    private String status;
    private String message;
    /**
     * Null when the reply has no result, so check it before reading name or phone.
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

    public static class ResultBean {
        private String name;
        private String phone;

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }
    }
}
