/*
 * Holds a list of goods records in the same result-list shape as GoodsInfoEntity but with its own
 * ResultBean: the shared cargo, route and contact fields plus distances, ordernum and looknum, and
 * without name, state, price or score. Every field is a String and nothing is computed, so callers
 * read result, iterate it and parse any numbers themselves.
 */
package com.belvavan.owner.owner.entity;

import java.util.List;

public class GoodsListEntity extends BaseEntity{

    /**
     * cargoname : 货物名称
     * loading : 装卸方式
     * cargocube : 包装方式
     * demand : 配车要求
     * money : 承运标准
     * bidding : 月度竞价
     * paytype : 支付方式
     */
    private List<ResultBean> result;

    /**
     * Returns the stored list as is; it is null until set, so callers must guard before iterating.
     */
    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * A separate class from GoodsInfoEntity.ResultBean even though most fields repeat, so a field
     * added to one bean does not appear in the other.
     */
    public static class ResultBean {
        private String cargoname;
        private String loading;
        private String cargocube;
        private String demand;
        private String money;
        private String bidding;
        private String paytype;
        private String startmesid;
        private String stopmesid;
        private String ifopen;
        private String loadtime;
        private String cid;
        /**
         * startLocal and stoplocal differ in letter case; keep each spelling, since the accessor
         * names follow them.
         */
        private String startLocal;
        private String stoplocal;
        private String hzbPersonalid;
        private String phone;
        /**
         * distances, ordernum and looknum are text even when they hold numbers, so sorting by them
         * needs parsing first: compared as strings, "10" sorts before "9".
         */
        private String distances;
        private String ordernum;

        /**
         * looknum is declared further down the class; Java field order does not affect access from
         * methods, so the accessors work wherever the declaration sits.
         */
        public void setLooknum(String looknum) {
            this.looknum = looknum;
        }

        public void setOrdernum(String ordernum) {
            this.ordernum = ordernum;
        }

        public String getLooknum() {

            return looknum;
        }

        public String getOrdernum() {
            return ordernum;
        }

        /**
         * Declared after the accessors that use it, and like the other fields it starts as null.
         */
        private String looknum;

        public void setDistances(String distances) {
            this.distances = distances;
        }

        public String getDistances() {

            return distances;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getPhone() {

            return phone;
        }
        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public String getHzbPersonalid() {
            return hzbPersonalid;
        }

        public void setHzbPersonalid(String hzbPersonalid) {
            this.hzbPersonalid = hzbPersonalid;
        }

        public String getLoadtime() {
            return loadtime;
        }

        public void setLoadtime(String loadtime) {
            this.loadtime = loadtime;
        }

        public String getStartLocal() {
            return startLocal;
        }

        public void setStartLocal(String startLocal) {
            this.startLocal = startLocal;
        }

        public String getStoplocal() {
            return stoplocal;
        }

        public void setStoplocal(String stoplocal) {
            this.stoplocal = stoplocal;
        }

        public String getCargoname() {
            return cargoname;
        }

        public void setCargoname(String cargoname) {
            this.cargoname = cargoname;
        }

        public String getLoading() {
            return loading;
        }

        public void setLoading(String loading) {
            this.loading = loading;
        }

        public String getCargocube() {
            return cargocube;
        }

        public void setCargocube(String cargocube) {
            this.cargocube = cargocube;
        }

        public String getDemand() {
            return demand;
        }

        public void setDemand(String demand) {
            this.demand = demand;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getBidding() {
            return bidding;
        }

        public void setBidding(String bidding) {
            this.bidding = bidding;
        }

        public String getPaytype() {
            return paytype;
        }

        public void setPaytype(String paytype) {
            this.paytype = paytype;
        }

        public String getStartmesid() {
            return startmesid;
        }

        public void setStartmesid(String startmesid) {
            this.startmesid = startmesid;
        }

        public String getStopmesid() {
            return stopmesid;
        }

        public void setStopmesid(String stopmesid) {
            this.stopmesid = stopmesid;
        }

        public String getIfopen() {
            return ifopen;
        }

        public void setIfopen(String ifopen) {
            this.ifopen = ifopen;
        }
    }
}
