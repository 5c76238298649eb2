package com.belvavan.owner.entity;

/**
 * The reply to a star rating.
 */
public class EvaluateInfo {
    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
