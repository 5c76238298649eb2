package com.belvavan.owner.entity;

/**
 * The reply to an interview invitation (the presenter does not read it).
 */
public class RecruitmentListDetailsInfo {
}
