package com.belvavan.owner.entity;

/**
 * A reply read again after it did not fit the entity its call expects: only its message is used.
 */
public class SendResult {
    private String status;
    private String message;

    public String getMessage() {
        return message;
    }
}
