package com.belvavan.owner.entity;

/**
 * The reply to an interview invitation.
 */
public class RecruitmentListDetailsInfo {
    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
