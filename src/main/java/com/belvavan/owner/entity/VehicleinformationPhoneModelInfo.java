package com.belvavan.owner.entity;

/**
 * The reply to uploading a car's driving-licence photo: the id of the owner it was stored for.
 */
public class VehicleinformationPhoneModelInfo {
    private String status;
    private ResultBean result;

    public String getStatus() {
        return status;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String ownerid;

        public String getOwnerid() {
            return ownerid;
        }
    }
}
