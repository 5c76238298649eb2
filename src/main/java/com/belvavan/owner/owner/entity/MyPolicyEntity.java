/*
 * Carries a list of insurance policy records under result, each record a flat bean of text fields
 * for the parties, amounts, goods and route of the covered shipment. Both the outer class and its
 * nested ResultBean implement Serializable, so a whole entity, list included, can be serialized as
 * one object provided the concrete list is serializable too. Nothing is computed; amounts such as
 * insuranceAmount and insurancePremium stay as strings for callers to parse.
 */
package com.belvavan.owner.owner.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 保单列表
 */

public class MyPolicyEntity extends BaseEntity implements Serializable{


    /**
     * The List interface is not itself Serializable, so serializing this field works only when the
     * object stored here is, as ArrayList is.
     */
    private List<ResultBean> result;

    /**
     * Returns the stored list reference, null until setResult is called.
     */
    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Must stay Serializable as the element type of result, and as a static nested class it
     * serializes without an outer MyPolicyEntity instance. With no serialVersionUID declared, Java
     * derives one from the class shape, so adding or removing fields stops older serialized data
     * from being read back.
     */
    public static class ResultBean implements Serializable{
        /**
         * id : 1
         * insured : xx公司
         * productName: 货运产品名称
         * goodsName: 货物名称
         * goodsType: 商品分类
         * minimumAmount: 起赔金额
         * insurancePremium : 100
         */



        private String id;
        /**
         * policyHolder and insured are separate fields, so the party holding the policy and the
         * party insured can carry different values.
         */
        private String policyHolder;
        /**
         * packagingMethod here and packing further down are two distinct fields; setting one
         * leaves the other untouched.
         */
        private String packagingMethod;
        private String insured;
        private String phoneNum;
        /**
         * insuranceAmount, insurancePremium and minimumAmount are strings, so comparing amounts
         * needs parsing, for example with new BigDecimal("100"); compared as text, "100" sorts
         * before "99".
         */
        private String insuranceAmount;
        private String insurancePremium;
        private String policyNumber;
        private String productName;
        private String transportType;
        private String goodsName;
        private String goodsType;
        private String minimumAmount;
        /**
         * state is free text here, and the class defines no constants for its values.
         */
        private String state;
        /**
         * Kept as a string, so leading zeros or letters in the number are preserved.
         */
        private String waybillNumber;
        //始发地
        private  String	departure;
        //	目的地
        private  String	destination;
        //	经过地点
        private  String	transitPlace;
        //途经地点备注
        private String remarks;
        //	运费标准
        private  String	rate;
        //	包装方法
        private String packing;
        //	发货时间
        private  String	departureDate;
        //	运输工具
        private  String	conveyance;
        //	运输	TRANSPORT;
        private  String	loadType;
        //	单据份数
        private  String	doc;
        //	图标
        private  String	logo;

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getConveyance() {
            return conveyance;
        }

        public void setConveyance(String conveyance) {
            this.conveyance = conveyance;
        }

        /**
         * transitPlace holds all the via places in one string; splitting it into separate places
         * is left to the caller.
         */
        public String getTransitPlace() {
            return transitPlace;
        }

        public void setTransitPlace(String transitPlace) {
            this.transitPlace = transitPlace;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getLoadType() {
            return loadType;
        }

        public void setLoadType(String loadType) {
            this.loadType = loadType;
        }

        public String getDepartureDate() {
            return departureDate;
        }

        public void setDepartureDate(String departureDate) {
            this.departureDate = departureDate;
        }

        public String getPackagingMethod() {
            return packagingMethod;
        }

        public void setPackagingMethod(String packagingMethod) {
            this.packagingMethod = packagingMethod;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getDeparture() {
            return departure;
        }

        public void setDeparture(String departure) {
            this.departure = departure;
        }

        public String getPolicyHolder() {
            return policyHolder;
        }

        public void setPolicyHolder(String policyHolder) {
            this.policyHolder = policyHolder;
        }

        public String getDestination() {
            return destination;
        }

        public void setDestination(String destination) {
            this.destination = destination;
        }

        /**
         * id is text even though the sample value is numeric, so equality checks need equals
         * rather than ==.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPhoneNum() {
            return phoneNum;
        }

        public void setPhoneNum(String phoneNum) {
            this.phoneNum = phoneNum;
        }

        public String getRate() {
            return rate;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        public String getInsured() {
            return insured;
        }

        public void setInsured(String insured) {
            this.insured = insured;
        }

        public String getInsuranceAmount() {
            return insuranceAmount;
        }

        public void setInsuranceAmount(String insuranceAmount) {
            this.insuranceAmount = insuranceAmount;
        }

        public String getWaybillNumber() {
            return waybillNumber;
        }

        public void setWaybillNumber(String waybillNumber) {
            this.waybillNumber = waybillNumber;
        }

        public String getDoc() {
            return doc;
        }

        public void setDoc(String doc) {
            this.doc = doc;
        }

        public String getPacking() {
            return packing;
        }

        public void setPacking(String packing) {
            this.packing = packing;
        }

        public String getPolicyNumber() {
            return policyNumber;
        }

        public void setPolicyNumber(String policyNumber) {
            this.policyNumber = policyNumber;
        }

        public String getInsurancePremium() {
            return insurancePremium;
        }

        public void setInsurancePremium(String insurancePremium) {
            this.insurancePremium = insurancePremium;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getTransportType() {
            return transportType;
        }

        public void setTransportType(String transportType) {
            this.transportType = transportType;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getMinimumAmount() {
            return minimumAmount;
        }

        public void setMinimumAmount(String minimumAmount) {
            this.minimumAmount = minimumAmount;
        }

        public String getGoodsType() {
            return goodsType;
        }

        public void setGoodsType(String goodsType) {
            this.goodsType = goodsType;
        }
    }
}
