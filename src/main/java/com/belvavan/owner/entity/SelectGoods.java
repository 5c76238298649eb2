/*
 * Describes a response of message, status and a list of records, using the same envelope shape as
 * the other entity classes but with its own ResultBean. Each record holds only Strings, covering
 * route codes, load details, price, contact, state flags and payment fields. The classes are
 * passive serializable beans: setters store values, getters return them, and no code interprets or
 * checks them.
 */
package com.belvavan.owner.entity;

import java.io.Serializable;
import java.util.List;

public class SelectGoods implements Serializable {

    private String message;
    private String status;
    /**
     * Null until set; held by reference, so changes made to the caller's list appear here too.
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
     * Unlike the record in PublishTruck, every field here is a String, including money, so no
     * field has a non-null default and all start as null.
     */
    public static class ResultBean implements Serializable {

        private String bidding;
        private String createDate;
        private String goodsid;
        private String load;
        private String loading;
        private String loadtime;
        /**
         * money is text, so sums or comparisons need parsing first, and empty or non-numeric
         * values must be handled by whoever parses them.
         */
        private String money;
        private String name;
        /**
         * offlineState, state, paymentStatus and bidding are four separate strings; nothing in
         * this class links them or limits their values, and setting one leaves the others
         * untouched.
         */
        private String offlineState;
        private String packing;
        private String phone;
        private String remarks;
        /**
         * scutcheon, trucklenght and stoping are used as spelled, and their accessor names follow
         * them exactly.
         */
        private String scutcheon;
        private String starting;
        private String startingcode;
        private String state;
        private String stoping;
        private String stopingcode;
        private String substitution;
        private String trucklenght;
        private String truckgoname;
        private String paymentMethod;
        private String paymentStatus;

        /**
         * Accessors are not in field order; each getter and setter touches only its own field, so
         * their order carries no meaning.
         */
        public String getStopingcode() {
            return stopingcode;
        }

        public void setStopingcode(String stopingcode) {
            this.stopingcode = stopingcode;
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

        public String getLoadtime() {
            return loadtime;
        }

        public void setLoadtime(String loadtime) {
            this.loadtime = loadtime;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getOfflineState() {
            return offlineState;
        }

        public void setOfflineState(String offlineState) {
            this.offlineState = offlineState;
        }

        public String getLoading() {
            return loading;
        }

        public void setLoading(String loading) {
            this.loading = loading;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getPaymentStatus() {
            return paymentStatus;
        }

        public void setPaymentStatus(String paymentStatus) {
            this.paymentStatus = paymentStatus;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getSubstitution() {
            return substitution;
        }

        public void setSubstitution(String substitution) {
            this.substitution = substitution;
        }

        public String getStoping() {
            return stoping;
        }

        public void setStoping(String stoping) {
            this.stoping = stoping;
        }

        /**
         * goodsid is a plain string with no uniqueness check here, so records sharing a goodsid
         * are all kept in result.
         */
        public String getGoodsid() {
            return goodsid;
        }

        public void setGoodsid(String goodsid) {
            this.goodsid = goodsid;
        }

        public String getTrucklenght() {
            return trucklenght;
        }

        public void setTrucklenght(String trucklenght) {
            this.trucklenght = trucklenght;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getScutcheon() {
            return scutcheon;
        }

        public void setScutcheon(String scutcheon) {
            this.scutcheon = scutcheon;
        }

        public String getStarting() {
            return starting;
        }

        public void setStarting(String starting) {
            this.starting = starting;
        }

        public String getPacking() {
            return packing;
        }

        public void setPacking(String packing) {
            this.packing = packing;
        }

        /**
         * createDate and loadtime are Strings, so sorting them works only as far as their text
         * format allows.
         */
        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getTruckgoname() {
            return truckgoname;
        }

        public void setTruckgoname(String truckgoname) {
            this.truckgoname = truckgoname;
        }

        public String getPaymentMethod() {
            return paymentMethod;
        }

        /**
         * Stores the value unchecked; any text, an empty string or null is accepted.
         */
        public void setPaymentMethod(String paymentMethod) {
            this.paymentMethod = paymentMethod;
        }

        public String getBidding() {
            return bidding;
        }

        /**
         * Like every bean here, this class inherits Object's equals and hashCode, so two records
         * with the same field values count as different in collections.
         */
        public void setBidding(String bidding) {
            this.bidding = bidding;
        }
    }
}
