/*
 * Holds, in one mutable bean, a time, a sender and two receiver address beans, goods details,
 * lists of chosen vehicle types and lengths, and trade options. Every public field also has a
 * plain getter and setter, so either route reads the same data. Four getters derive comma-joined
 * text from the two vehicle lists, by name or by id, and rebuild it on every call. The goods and
 * trade text fields start as empty strings and the option ints have fixed defaults, while time and
 * the beans and lists start null.
 */
package com.belvavan.owner.owner.entity;

import android.text.TextUtils;

import com.belvavan.owner.owner.utils.StringUtils;

import java.util.List;

public class GoodsInfoBean {
    //时间
    public String time;
    //发货信息
    public LoadAndUnloadAddressEntity.ResultBean.DataBean senderBean;
    //收货信息1
    public LoadAndUnloadAddressEntity.ResultBean.DataBean receiver1Bean;
    //收货信息2
    public LoadAndUnloadAddressEntity.ResultBean.DataBean receiver2Bean;
    //货物信息
    public String goodsName = "";
    /**
     * The chosen packing and goods type are single CarNeedEntity.ResultBean items, null until set.
     */
    public CarNeedEntity.ResultBean packingBean;
    public CarNeedEntity.ResultBean goodsTypeBean;
    /**
     * Weight, volume and worth are text that starts empty, so parse them before any arithmetic and
     * treat "" as not entered.
     */
    public String goodsWeight = "";
    public String goodsVolume = "";
    public String goodsWorth = "";
    //车辆信息
    public List<CarNeedEntity.ResultBean> carTypeBean; //车辆类型
    /**
     * Both vehicle lists start null. The derived getters treat a null list and an empty list alike
     * and return "".
     */
    public List<CarNeedEntity.ResultBean> carLengthBean;    //车辆长度
    public int transportType = 0;    //运输类型 0：普通        1：零担    2：冷链
    //交易信息
    public String freight = "";    //运费
    /**
     * Starts at 1, not 0, so a bean left untouched takes the 1 option; payType below does the
     * same.
     */
    public int bidding = 1;    //0：竞价    1：一口价
    public int payType = 1;    //0：在线支付    1：货到付款
    /**
     * invoice, insurance and ketubbah start at the Java int default of 0.
     */
    public int invoice;    //1：需要     0：不需要
    public int insurance;    //1：需要    0:不需要
    public int ketubbah;    //1：需要    0：不需要
    public String remark = "";    //备注
    public String ketubbahNum = "";    //合同 号码

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Private, unlike the public fields above, so only the two accessors reach it. It starts at 0.
     */
    private int position=0;


    /**
     * These four private strings are overwritten by their getters on every call. A value passed to
     * a matching setter lasts only until the next get.
     */
    private String carNeedLength="";
    private String carNeedType="";
    private String carNeedTypeId="";
    private String carNeedLengthId="";

    /**
     * Rebuilds the text from carLengthBean on each call. Each pass appends a comma and the next
     * name, which leaves a leading comma that the substring from index 1 then drops. Names A then
     * B give ",A", then ",A,B", and the method returns "A,B". A null or empty list skips both
     * steps and returns "".
     */
    public String getCarNeedLength() {
        carNeedLength = "";
        if(carLengthBean !=null && carLengthBean.size()>0) {
            for (int i = 0; i < carLengthBean.size(); i++) {
                carNeedLength = StringUtils.concat(new String[]{carNeedLength, ",", carLengthBean.get(i).getName()});
            }
        }
        // TextUtils.isEmpty is true for null or "", so the trim runs only when at least one
        // element was appended.
        if(!TextUtils.isEmpty(carNeedLength)) {
            carNeedLength=StringUtils.substring(carNeedLength, 1, carNeedLength.length());
        }
        return carNeedLength;
    }

    /**
     * Stores the value, but getCarNeedLength resets this field and rebuilds it from carLengthBean.
     */
    public void setCarNeedLength(String carNeedLength) {
        this.carNeedLength = carNeedLength;
    }

    /**
     * Builds the text the same way as getCarNeedLength, but from the carTypeBean names. With a
     * single type named A the result is just "A".
     */
    public String getCarNeedType() {
        carNeedType = "";
        if(carTypeBean !=null && carTypeBean.size()>0) {
            for (int i = 0; i < carTypeBean.size(); i++) {
                carNeedType = StringUtils.concat(new String[]{carNeedType, ",", carTypeBean.get(i).getName()});
            }
        }
        if(!TextUtils.isEmpty(carNeedType)) {
            carNeedType= StringUtils.substring(carNeedType, 1, carNeedType.length());
        }
        return carNeedType;
    }

    public void setCarNeedType(String carNeedType) {
        this.carNeedType = carNeedType;
    }

    /**
     * Walks carTypeBean in the same order as getCarNeedType, so the n-th id here pairs with the
     * n-th name there.
     */
    public String getCarNeedTypeId() {
        carNeedTypeId = "";
        if(carTypeBean !=null && carTypeBean.size()>0) {
            for (int i = 0; i < carTypeBean.size(); i++) {
                carNeedTypeId = StringUtils.concat(new String[]{carNeedTypeId, ",", carTypeBean.get(i).getId()});
            }
        }
        if(!TextUtils.isEmpty(carNeedTypeId)) {
            carNeedTypeId = StringUtils.substring(carNeedTypeId, 1, carNeedTypeId.length());
        }
        return carNeedTypeId;
    }

    public void setCarNeedTypeId(String carNeedTypeId) {
        this.carNeedTypeId = carNeedTypeId;
    }

    /**
     * Joins the ids from carLengthBean the same way as the other getters, so each id lines up by
     * position with the names from getCarNeedLength.
     */
    public String getCarNeedLengthId() {
        carNeedLengthId = "";
        if(carLengthBean !=null && carLengthBean.size()>0) {
            for (int i = 0; i < carLengthBean.size(); i++) {
                carNeedLengthId = StringUtils.concat(new String[]{carNeedLengthId, ",", carLengthBean.get(i).getId()});
            }
        }
        if(!TextUtils.isEmpty(carNeedLengthId)) {
            carNeedLengthId = StringUtils.substring(carNeedLengthId, 1, carNeedLengthId.length());
        }
        return carNeedLengthId;
    }

    public void setCarNeedLengthId(String carNeedLengthId) {
        this.carNeedLengthId = carNeedLengthId;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public LoadAndUnloadAddressEntity.ResultBean.DataBean getSenderBean() {
        return senderBean;
    }

    public void setSenderBean(LoadAndUnloadAddressEntity.ResultBean.DataBean senderBean) {
        this.senderBean = senderBean;
    }

    public LoadAndUnloadAddressEntity.ResultBean.DataBean getReceiver1Bean() {
        return receiver1Bean;
    }

    public void setReceiver1Bean(LoadAndUnloadAddressEntity.ResultBean.DataBean receiver1Bean) {
        this.receiver1Bean = receiver1Bean;
    }

    public LoadAndUnloadAddressEntity.ResultBean.DataBean getReceiver2Bean() {
        return receiver2Bean;
    }

    public void setReceiver2Bean(LoadAndUnloadAddressEntity.ResultBean.DataBean receiver2Bean) {
        this.receiver2Bean = receiver2Bean;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public CarNeedEntity.ResultBean getPackingBean() {
        return packingBean;
    }

    public void setPackingBean(CarNeedEntity.ResultBean packingBean) {
        this.packingBean = packingBean;
    }

    public CarNeedEntity.ResultBean getGoodsTypeBean() {
        return goodsTypeBean;
    }

    public void setGoodsTypeBean(CarNeedEntity.ResultBean goodsTypeBean) {
        this.goodsTypeBean = goodsTypeBean;
    }

    public String getGoodsWeight() {
        return goodsWeight;
    }

    public void setGoodsWeight(String goodsWeight) {
        this.goodsWeight = goodsWeight;
    }

    public String getGoodsVolume() {
        return goodsVolume;
    }

    public void setGoodsVolume(String goodsVolume) {
        this.goodsVolume = goodsVolume;
    }

    public String getGoodsWorth() {
        return goodsWorth;
    }

    public void setGoodsWorth(String goodsWorth) {
        this.goodsWorth = goodsWorth;
    }


    public List<CarNeedEntity.ResultBean> getCarTypeBean() {
        return carTypeBean;
    }

    /**
     * Stores the caller's own list, so later changes to that list show up in the next call of a
     * derived getter.
     */
    public void setCarTypeBean(List<CarNeedEntity.ResultBean> carTypeBean) {
        this.carTypeBean = carTypeBean;
    }

    public List<CarNeedEntity.ResultBean> getCarLengthBean() {
        return carLengthBean;
    }

    public void setCarLengthBean(List<CarNeedEntity.ResultBean> carLengthBean) {
        this.carLengthBean = carLengthBean;
    }

    public int getTransportType() {
        return transportType;
    }

    public void setTransportType(int transportType) {
        this.transportType = transportType;
    }

    /**
     * Returns text that starts empty, so parse it before any arithmetic.
     */
    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public int getBidding() {
        return bidding;
    }

    public void setBidding(int bidding) {
        this.bidding = bidding;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public int getInvoice() {
        return invoice;
    }

    public void setInvoice(int invoice) {
        this.invoice = invoice;
    }

    public int getInsurance() {
        return insurance;
    }

    public void setInsurance(int insurance) {
        this.insurance = insurance;
    }

    public int getKetubbah() {
        return ketubbah;
    }

    public void setKetubbah(int ketubbah) {
        this.ketubbah = ketubbah;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getKetubbahNum() {
        return ketubbahNum;
    }

    public void setKetubbahNum(String ketubbahNum) {
        this.ketubbahNum = ketubbahNum;
    }

}
