package com.belvavan.owner.entity;

/**
 * The reply to registering an owner with phone number and password.
 */
public class RegisterSecindInfo {
    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
