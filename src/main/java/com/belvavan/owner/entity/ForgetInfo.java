package com.belvavan.owner.entity;

/**
 * The reply to setting a new login password by phone number.
 */
public class ForgetInfo {
    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
