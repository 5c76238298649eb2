package com.belvavan.owner.entity;

/**
 * The reply to a driver's loading or delivery confirmation.
 */
public class VerificationInfo {
    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
