/*
 * Holds one page of the owner's orders: a status, a message and a list of ResultBean, each one
 * order's summary. ResultBean is not Serializable, so an order must be passed on by its fields,
 * such as id or goodid, rather than as a whole object.
 */
package com.belvavan.owner.entity;

import java.util.List;

/**
 * One page of the owner's orders in one state (or the revoked ones).
 */
public class MyOrder {
    private String status;
    private String message;
    /**
     * Null when the reply has no result; empty when the page holds no orders.
     */
    private List<ResultBean> result;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * One order in the list. czstate is the revocation state of a revoked order.
     */
    public static class ResultBean {
        private String id;
        private String goodid;
        private String state;
        /**
         * Read only for revoked orders, per the class comment; for other orders nothing here gives
         * it a meaning.
         */
        private String czstate;
        private String startingcode;
        private String stopingcode;
        private String licenseplate;
        private String createdate;
        private String scutcheon;
        private String trucklenght;
        private String loading;

        public String getId() {
            return id;
        }

        public String getGoodid() {
            return goodid;
        }

        public String getState() {
            return state;
        }

        public String getCzstate() {
            return czstate;
        }

        public String getStartingcode() {
            return startingcode;
        }

        public String getStopingcode() {
            return stopingcode;
        }

        public String getLicenseplate() {
            return licenseplate;
        }

        public String getCreatedate() {
            return createdate;
        }

        public String getScutcheon() {
            return scutcheon;
        }

        public String getTrucklenght() {
            return trucklenght;
        }

        public String getLoading() {
            return loading;
        }
    }
}
