package com.belvavan.owner.owner.entity;

import java.io.Serializable;

/**
 * Areas: provinces, cities and counties.
 */
public class AddressEntity extends BaseEntity {

    /**
     * One area of any level.
     */
    public static class AresBean implements Serializable {
        private String areaName;

        public String getAreaName() {
            return areaName;
        }
    }
}
