package com.belvavan.owner.entity;

/**
 * A reply without a result: its status ("0" for success, other codes per call) and message.
 */
public class SendNoResult {
    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
