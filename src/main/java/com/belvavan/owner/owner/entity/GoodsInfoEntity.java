/*
 * Holds a list of goods records under one result field, each record a flat bean of text fields
 * plus one float score. The class computes nothing: callers take result, walk its ResultBean items
 * and read values through the getters. Nearly every value, money and price included, is a String,
 * so the caller must parse it before any arithmetic or numeric comparison.
 */
package com.belvavan.owner.owner.entity;

import java.util.List;

/**
 * Adds only the result list on top of BaseEntity, so any fields shared with other responses live
 * there.
 */
public class GoodsInfoEntity extends BaseEntity{

    /**
     * name : 货品名称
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
     * Returns the list reference exactly as stored, null until setResult runs, so callers should
     * check for null and for an empty list before indexing into it.
     */
    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * Stores the caller's list itself without copying, so later additions or removals on that list
     * show through getResult.
     */
    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Static nested bean, so instances exist without an outer GoodsInfoEntity; every String field
     * starts as null and score as 0.0f until set.
     */
    public static class ResultBean {
        private String name;

        private String agreetype;
        private String cargoname;
        private String loading;
        private String cargocube;
        private String demand;
        private String money;
        private String bidding;
        private String paytype;
        private String startmesid;
        private String stopmesid;
        /**
         * ifopen is a text flag rather than a boolean, so test it with equals on the expected
         * string, not with a truth check.
         */
        private String ifopen;
        /**
         * startLocal has a capital L while stoplocal does not; the getters and setters follow each
         * spelling, so anything matching these by name must use them exactly.
         */
        private String startLocal;
        private String stoplocal;
        private String phone;
        private String state;
        /**
         * price and money are separate text fields and neither is derived from the other here, so
         * each must be parsed on its own, for example with new BigDecimal("2.41").
         */
        private String price;
        /**
         * create_date keeps its underscore unlike the camel-case names around it, and its getter
         * and setter carry the same underscore.
         */
        private String create_date;
        private String orderstate;
        /**
         * score is the only numeric field; as a primitive float it reads 0.0f when never set,
         * which cannot be told apart from a real score of zero.
         */
        private float score;
        private String hzbPersonalid;
        private String loadtime;
        private String cid;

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

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAgreetype() {
            return agreetype;
        }

        public void setAgreetype(String agreetype) {
            this.agreetype = agreetype;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getCreate_date() {
            return create_date;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }

        /**
         * Returns the primitive score, so there is no null case and an unset score comes back as
         * 0.0.
         */
        public float getScore() {
            return score;
        }

        public void setScore(float score) {
            this.score = score;
        }

        public String getOrderstate() {
            return orderstate;
        }

        public void setOrderstate(String orderstate) {
            this.orderstate = orderstate;
        }
    }
}
