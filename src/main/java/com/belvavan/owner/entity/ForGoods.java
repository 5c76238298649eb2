package com.belvavan.owner.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of goods listings (寻找货源). A listing travels to the detail screen as a Serializable
 * extra.
 */
public class ForGoods implements Serializable {

    private String status;
    private List<ResultBean> result;

    public String getStatus() {
        return status;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {
        private String id;
        /**
         * 货主联系人 and phone.
         */
        private String name;
        private String phoneNum;
        /**
         * Full start and destination addresses; startingcode and stopingcode are the short place
         * names the list shows.
         */
        private String starting;
        private String destination;
        private String startingcode;
        private String stopingcode;
        private String loadingTime;
        private String publishTime;
        private String cargoname;
        private String packing;
        /**
         * 重量/体积, e.g. "10吨/20方".
         */
        private String loading;
        private String trucklenght;
        private String scutcheon;
        private String notes;
        /**
         * "0" 车主竞价 (no price, the truck owner quotes), otherwise price is the fixed freight.
         */
        private String bidding;
        private String price;
        /**
         * "0" 垫付运费, otherwise 自付运费.
         */
        private String substitution;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPhoneNum() {
            return phoneNum;
        }

        public String getStarting() {
            return starting;
        }

        public String getDestination() {
            return destination;
        }

        public String getStartingcode() {
            return startingcode;
        }

        public String getStopingcode() {
            return stopingcode;
        }

        public String getLoadingTime() {
            return loadingTime;
        }

        public String getPublishTime() {
            return publishTime;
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

        public String getTrucklenght() {
            return trucklenght;
        }

        public String getScutcheon() {
            return scutcheon;
        }

        public String getNotes() {
            return notes;
        }

        public String getBidding() {
            return bidding;
        }

        public String getPrice() {
            return price;
        }

        public String getSubstitution() {
            return substitution;
        }
    }
}
