package com.belvavan.owner.entity;

/**
 * 地址: a city picked for the yellow pages, its area code and name.
 */
public class Address {

    public static class CitiesBean {
        private String areaId;
        private String areaName;

        public String getAreaId() {
            return areaId;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }
    }
}
