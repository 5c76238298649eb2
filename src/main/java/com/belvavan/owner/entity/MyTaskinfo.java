/*
 * Holds one page of dispatched goods: a status, a message and a list of ResultBean, each a
 * dispatched order with its route, car, driver, shipper and consignee. ResultBean is Serializable
 * and all its fields are Strings, so one order can be serialized whole, while the MyTaskinfo
 * wrapper is not Serializable. There are no setters, and fields the reply omits stay null.
 */
package com.belvavan.owner.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the goods the platform dispatched to the owner's trucks.
 */
public class MyTaskinfo {
    private String status;
    private String message;
    /**
     * Null when there is no result and empty for a page with no orders; check both before
     * indexing.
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
     * One dispatched order with its car, driver, shipper and consignee.
     */
    public static class ResultBean implements Serializable {
        private String goodsid;
        /**
         * A string code; compare with equals, because == on strings compares references.
         */
        private String state;
        private String name;
        private String phone;
        private String startingcode;
        private String stopingcode;
        private String startLocal;
        private String stoping;
        private String createtime;
        private String loadtime;
        private String carNumber;
        private String drivername;
        private String driverpahone;
        private String consignee;
        private String consigneePhone;
        private String cargoname;
        private String packing;
        /**
         * Named load here, while MyDutyinfo, MyOrder and MyOrderDetail name their field loading,
         * so code shared across them must call getLoad() for this one.
         */
        private String load;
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

        public String getStartLocal() {
            return startLocal;
        }

        public String getStoping() {
            return stoping;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getLoadtime() {
            return loadtime;
        }

        public String getCarNumber() {
            return carNumber;
        }

        public String getDrivername() {
            return drivername;
        }

        public String getDriverpahone() {
            return driverpahone;
        }

        public String getConsignee() {
            return consignee;
        }

        public String getConsigneePhone() {
            return consigneePhone;
        }

        public String getCargoname() {
            return cargoname;
        }

        public String getPacking() {
            return packing;
        }

        public String getLoad() {
            return load;
        }

        public String getRemarks() {
            return remarks;
        }
    }
}
