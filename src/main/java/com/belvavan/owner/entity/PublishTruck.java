/*
 * Models a response made of a message, a status and a list of records, all as plain serializable
 * beans with private fields and paired accessors. Each record in the list is a ResultBean of flat
 * values: mostly strings for places, codes, times and contact details, plus one int count. Nothing
 * computes or validates; data goes in through setters and comes back unchanged through getters.
 */
package com.belvavan.owner.entity;

import java.io.Serializable;
import java.util.List;

public class PublishTruck implements Serializable {

    private String message;
    private String status;
    /**
     * Null until setResult runs; the list passed in is stored by reference, not copied.
     */
    private List<ResultBean> result;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Static nested record type for entries of result; it must be Serializable for a PublishTruck
     * holding a filled list to serialize.
     */
    public static class ResultBean implements Serializable {

        private String carid;
        private String contactname;
        /**
         * Times are Strings, not date types, so ordering or comparing them depends on whatever
         * text format the values carry.
         */
        private String createTime;
        private String currentlocation;
        /**
         * Sole primitive field: it defaults to 0 and cannot be null, so a record whose count was
         * never set reads as zero.
         */
        private int goodsNum;
        private String licenseplate;
        private String load;
        private String loadtime;
        private String notes;
        private String phonenum;
        private String publishCarId;
        private String scutcheon;
        /**
         * Nothing ties startLocal to startingcode or stoping to stopingcode; each setter changes
         * only its own field, so a caller updating one must update the other itself.
         */
        private String startLocal;
        private String startingcode;
        private String state;
        private String stoping;
        private String stopingcode;
        /**
         * Field and accessor names, trucklenght included, are spelled as they stand; renaming any
         * of them changes the class shape and with it the default serialized form.
         */
        private String trucklenght;

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getLoadtime() {
            return loadtime;
        }

        public void setLoadtime(String loadtime) {
            this.loadtime = loadtime;
        }

        public String getLicenseplate() {
            return licenseplate;
        }

        public void setLicenseplate(String licenseplate) {
            this.licenseplate = licenseplate;
        }

        public String getCurrentlocation() {
            return currentlocation;
        }

        public void setCurrentlocation(String currentlocation) {
            this.currentlocation = currentlocation;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getStopingcode() {
            return stopingcode;
        }

        public void setStopingcode(String stopingcode) {
            this.stopingcode = stopingcode;
        }

        public String getStartLocal() {
            return startLocal;
        }

        public void setStartLocal(String startLocal) {
            this.startLocal = startLocal;
        }

        public int getGoodsNum() {
            return goodsNum;
        }

        public void setGoodsNum(int goodsNum) {
            this.goodsNum = goodsNum;
        }

        public String getPublishCarId() {
            return publishCarId;
        }

        public void setPublishCarId(String publishCarId) {
            this.publishCarId = publishCarId;
        }

        public String getStoping() {
            return stoping;
        }

        public void setStoping(String stoping) {
            this.stoping = stoping;
        }

        public String getContactname() {
            return contactname;
        }

        public void setContactname(String contactname) {
            this.contactname = contactname;
        }

        public String getTrucklenght() {
            return trucklenght;
        }

        public void setTrucklenght(String trucklenght) {
            this.trucklenght = trucklenght;
        }

        public String getScutcheon() {
            return scutcheon;
        }

        public void setScutcheon(String scutcheon) {
            this.scutcheon = scutcheon;
        }

        public String getStartingcode() {
            return startingcode;
        }

        public void setStartingcode(String startingcode) {
            this.startingcode = startingcode;
        }

        public String getLoad() {
            return load;
        }

        public void setLoad(String load) {
            this.load = load;
        }

        public String getCarid() {
            return carid;
        }

        public void setCarid(String carid) {
            this.carid = carid;
        }

        public String getNotes() {
            return notes;
        }

        public void setNotes(String notes) {
            this.notes = notes;
        }

        public String getPhonenum() {
            return phonenum;
        }

        /**
         * Stores the string as given with no format check; empty or null values pass straight
         * through.
         */
        public void setPhonenum(String phonenum) {
            this.phonenum = phonenum;
        }
    }
}
