package com.belvavan.owner.entity;

/**
 * The reply to adding a driver.
 */
public class AddDriverInformation {
    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
