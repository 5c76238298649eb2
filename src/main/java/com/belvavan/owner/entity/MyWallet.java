package com.belvavan.owner.entity;

/**
 * The wallet reply: status and message.
 */
public class MyWallet {
    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
