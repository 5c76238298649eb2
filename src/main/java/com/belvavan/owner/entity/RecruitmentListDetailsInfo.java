package com.belvavan.owner.entity;

/**
 * The reply to an interview invitation: a status and a message, as SendNoResult has them.
 */
public class RecruitmentListDetailsInfo extends SendNoResult {
}
