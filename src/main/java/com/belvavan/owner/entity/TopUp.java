package com.belvavan.owner.entity;

/**
 * The reply to a top-up or withdrawal.
 */
public class TopUp {
    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
