package com.belvavan.owner.entity;

/**
 * The reply to adding a car: the new car's id.
 */
public class AddCarInformation {
    private String status;
    private ResultBean result;

    public String getStatus() {
        return status;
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
