package com.belvavan.owner.entity;

/**
 * A reply read when the expected result does not parse: its message.
 */
public class SendResult {
    private String message;

    public String getMessage() {
        return message;
    }
}
