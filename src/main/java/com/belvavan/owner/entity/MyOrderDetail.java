/*
 * Holds one order's details as the reply gives them: a status, a message and a result list of
 * ResultBean. Because the details sit in an element of a list, a reader must check that the list
 * is neither null nor empty before taking its first element. Fields have no setters, and any the
 * reply omits stay null.
 */
package com.belvavan.owner.entity;

import java.util.List;

/**
 * One order's details.
 */
public class MyOrderDetail {
    private String status;
    private String message;
    /**
     * A list even though it describes one order; with no result, or an empty one, there is nothing
     * to show.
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
     * The order's goods, shipper, consignee, car and driver. czstate "4" paid online, "12" settled offline.
     */
    public static class ResultBean {
        private String publishcarid;
        private String name;
        private String phone;
        private String loadtime;
        private String startLocal;
        private String stoping;
        private String consignee;
        private String consigneePhone;
        private String cargoname;
        private String packing;
        private String loading;
        private String scutcheon;
        private String trucklenght;
        /**
         * bidding and money are both strings, so any sum taken from them needs parsing first, e.g.
         * Double.parseDouble("350.50"), which throws on null or an empty string.
         */
        private String bidding;
        private String money;
        private String remarks;
        /**
         * Typed Object, unlike every other field, so its runtime type is whatever the parser
         * produced; test it with instanceof before casting.
         */
        private Object notes;
        private String drivername;
        private String driverpahone;
        private String carNumber;
        private String carscutcheon;
        private String cartrucklenght;
        /**
         * Compared as a string: "4".equals(getCzstate()) means paid online and
         * "12".equals(getCzstate()) means settled offline; any other value, null included, is
         * neither.
         */
        private String czstate;

        public String getPublishcarid() {
            return publishcarid;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getLoadtime() {
            return loadtime;
        }

        public String getStartLocal() {
            return startLocal;
        }

        public String getStoping() {
            return stoping;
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

        public String getLoading() {
            return loading;
        }

        public String getScutcheon() {
            return scutcheon;
        }

        public String getTrucklenght() {
            return trucklenght;
        }

        public String getBidding() {
            return bidding;
        }

        public String getMoney() {
            return money;
        }

        public String getRemarks() {
            return remarks;
        }

        public Object getNotes() {
            return notes;
        }

        public String getDrivername() {
            return drivername;
        }

        public String getDriverpahone() {
            return driverpahone;
        }

        public String getCarNumber() {
            return carNumber;
        }

        public String getCarscutcheon() {
            return carscutcheon;
        }

        public String getCartrucklenght() {
            return cartrucklenght;
        }

        public String getCzstate() {
            return czstate;
        }
    }
}
