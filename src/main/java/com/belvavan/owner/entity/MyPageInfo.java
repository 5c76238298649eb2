/*
 * Holds the reply for the owner's page: a status, a message and one ResultBean with profile text
 * and counts. Text fields are strings that stay null when absent, while the four counts are ints
 * that read 0 when absent, so a missing count cannot be told apart from a real zero.
 */
package com.belvavan.owner.entity;

/**
 * The owner's page: profile, driver flags and the counts behind the red points.
 */
public class MyPageInfo {
    private String status;
    private String message;
    /**
     * Null when the reply has no result; check it before calling any of its getters.
     */
    private ResultBean result;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ResultBean getResult() {
        return result;
    }

    /**
     * issj is "0" when the owner also drives (sjid is then the driver id).
     */
    public static class ResultBean {
        private String name;
        private String teleNum;
        private String vipNum;
        private String address;
        private String headPhoto;
        /**
         * Test with "0".equals(getIssj()); any other value, null included, means sjid has no use
         * here.
         */
        private String issj;
        private String sjid;
        private int jobNum;
        private int messageSum;
        private int distribute;
        private int temporary;

        public String getName() {
            return name;
        }

        public String getTeleNum() {
            return teleNum;
        }

        public String getVipNum() {
            return vipNum;
        }

        public String getAddress() {
            return address;
        }

        public String getHeadPhoto() {
            return headPhoto;
        }

        public String getIssj() {
            return issj;
        }

        public String getSjid() {
            return sjid;
        }

        public int getJobNum() {
            return jobNum;
        }

        public int getMessageSum() {
            return messageSum;
        }

        public int getDistribute() {
            return distribute;
        }

        public int getTemporary() {
            return temporary;
        }
    }
}
