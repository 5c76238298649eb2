package com.belvavan.owner.entity;

/**
 * The reply to submitting the shipper certification form.
 */
public class CertificationInfo {
    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
