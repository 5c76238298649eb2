/*
 * Read-only holder of the add-driver reply: status, message and a nested result with getters only,
 * so the new id is read through getResult().getDriverId().
 */
package com.belvavan.owner.entity;

/**
 * The reply to adding a driver: the new driver's id.
 */
public class AddDriverInformation {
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
        private String driverId;

        public String getDriverId() {
            return driverId;
        }
    }
}
