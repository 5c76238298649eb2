package com.belvavan.owner.entity;

/**
 * A car's last reported position: lat and lon in 1/600000 degrees (WGS-84), drc its heading.
 */
public class LocationEntity {
    private String status;
    private String message;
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
     * adr is the address of the position.
     */
    public static class ResultBean {
        private String lat;
        private String lon;
        private String drc;
        private String adr;

        public String getLat() {
            return lat;
        }

        public String getLon() {
            return lon;
        }

        public String getDrc() {
            return drc;
        }

        public String getAdr() {
            return adr;
        }
    }
}
