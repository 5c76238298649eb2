/*
 * Holds the badge-count reply: a status and one ResultBean of counts, with no message field,
 * unlike most replies here. All counts are ints, so any count missing from the reply reads 0, the
 * same as a real zero, and nothing marks it as absent.
 */
package com.belvavan.owner.entity;

/**
 * The owner's badge counts: orders in each state, messages and jobs.
 */
public class OrderNumber {
    private String status;
    /**
     * Null when the reply has no result; reading a count from it needs a null check first.
     */
    private ResultBean result;

    public String getStatus() {
        return status;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private int confirmingCount;
        private int transportingCount;
        private int loadingCount;
        private int revokedCount;
        private int recievedCount;
        private int temporaryCount;
        private int distributeCount;
        private int messageCount;
        private int jobNum;

        public int getConfirmingCount() {
            return confirmingCount;
        }

        public int getTransportingCount() {
            return transportingCount;
        }

        public int getLoadingCount() {
            return loadingCount;
        }

        public int getRevokedCount() {
            return revokedCount;
        }

        public int getRecievedCount() {
            return recievedCount;
        }

        public int getTemporaryCount() {
            return temporaryCount;
        }

        public int getDistributeCount() {
            return distributeCount;
        }

        public int getMessageCount() {
            return messageCount;
        }

        public int getJobNum() {
            return jobNum;
        }
    }
}
