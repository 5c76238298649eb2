package com.belvavan.owner.entity;

/**
 * The reply to the phone-number check: status "1" when the number is already registered.
 */
public class RegisterFirstInfo {
    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
