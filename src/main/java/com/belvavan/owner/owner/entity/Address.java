/*
 * Holds one area as an id and a display name in the nested CitiesBean; the outer class has no
 * state of its own, and CitiesBean, unlike AddressEntity's area beans, isn't Serializable.
 */
package com.belvavan.owner.owner.entity;

/**
 * Areas as the city pickers hand them over.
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
