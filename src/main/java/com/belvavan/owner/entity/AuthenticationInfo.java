package com.belvavan.owner.entity;

/**
 * The reply to submitting the owner certification (person, self-employed or company).
 */
public class AuthenticationInfo {
    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
