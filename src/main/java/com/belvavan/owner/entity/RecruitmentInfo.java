package com.belvavan.owner.entity;

/**
 * A recruitment post of a list page.
 */
public class RecruitmentInfo {
    public static class ResultBean {
    }
}
