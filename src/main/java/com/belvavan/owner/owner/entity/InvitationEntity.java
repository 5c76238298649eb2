/*
 * Reply carrying a single string, the owner's invitation link, inside the usual envelope; null if
 * no result.
 */
package com.belvavan.owner.owner.entity;

/**
 * 邀请好友: the owner's own invitation link.
 */
public class InvitationEntity extends BaseEntity {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String invatationUrl;

        public String getInvatationUrl() {
            return invatationUrl;
        }
    }
}
