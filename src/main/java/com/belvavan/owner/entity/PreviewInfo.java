package com.belvavan.owner.entity;

/**
 * The reply to publishing or republishing a recruitment post.
 */
public class PreviewInfo {
    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
