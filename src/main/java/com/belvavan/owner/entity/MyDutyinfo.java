/*
 * Holds one page of the owner's own driving orders: a status, a message and a list of ResultBean.
 * Only ResultBean is Serializable, and all its fields are Strings, so one order can be serialized
 * by itself while the page wrapper cannot. Fields have no setters and stay null when the reply
 * leaves them out.
 */
package com.belvavan.owner.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the orders the owner drives himself (driver API).
 */
public class MyDutyinfo {
    private String status;
    private String message;
    /**
     * Null when the reply carries no result; an empty list is a page with no orders.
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
     * One order to drive. state: "9" to load, "2" loaded, else delivered.
     */
    public static class ResultBean implements Serializable {
        private String goodsid;
        /**
         * Held as a string. Per the class comment, only "9" and "2" are named, and any other
         * value, null included, counts as delivered. A check must therefore test "9" and "2" first
         * with equals and let everything else fall through to delivered.
         */
        private String state;
        private String name;
        private String phone;
        private String startingcode;
        private String stopingcode;
        private String starting;
        private String stoping;
        private String createDate;
        private String loadtime;
        private String truckgoname;
        private String packing;
        private String loading;
        private String consignee;
        private String consigneephone;
        private String remarks;

        public String getGoodsid() {
            return goodsid;
        }

        public String getState() {
            return state;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getStartingcode() {
            return startingcode;
        }

        public String getStopingcode() {
            return stopingcode;
        }

        public String getStarting() {
            return starting;
        }

        public String getStoping() {
            return stoping;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getLoadtime() {
            return loadtime;
        }

        public String getTruckgoname() {
            return truckgoname;
        }

        public String getPacking() {
            return packing;
        }

        public String getLoading() {
            return loading;
        }

        public String getConsignee() {
            return consignee;
        }

        public String getConsigneephone() {
            return consigneephone;
        }

        public String getRemarks() {
            return remarks;
        }
    }
}
