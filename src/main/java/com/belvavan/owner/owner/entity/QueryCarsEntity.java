/*
 * Holds the parsed reply of a car query: one result object that carries a single car record and a
 * list of route records, each a plain bean with one getter and one setter per field. Gson fills
 * the fields from JSON by reflection, so each field name, or its @SerializedName, must match the
 * server's key. Getters hand back exactly what was parsed: null for a missing string key and 0 for
 * a missing number. Every class in this file implements Serializable, so the whole tree can go
 * through Java serialization, and no method here validates or converts anything.
 */
package com.belvavan.owner.owner.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level reply object; result stays null when the JSON has no result key, so callers must check
 * it before they reach car or data.
 */
public class QueryCarsEntity extends BaseEntity implements Serializable {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Pairs one car with a list of route entries, and either part may be null when its key is
     * missing. A reader therefore has to cope with a car that has no routes and with routes that
     * have no car.
     */
    public static class ResultBean implements Serializable {
        private CarBean car;
        /**
         * Gson builds this list in the order of the JSON array. The setter keeps the caller's list
         * reference rather than a copy, so later changes to that list show through getData.
         */
        private List<DataBean> data;

        /**
         * Returns the same CarBean object Gson built, so edits made through it change this result
         * too.
         */
        public CarBean getCar() {
            return car;
        }

        public void setCar(CarBean car) {
            this.car = car;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * One route entry: the origin and the destination each come as pro, city and country
         * names, with a matching code field for each. The separate startcode/stopcode and
         * startName/stopName keys sit alongside them.
         */
        public static class DataBean implements Serializable{
            private String aid; //合同号
                  /**
             * 出发地址
             */
            private String startpro;
            /**
             * Nothing keeps a name and its code field in step; setting startcity, for example,
             * leaves startcitycode as it was.
             */
            private String startcity;
            private String startcountry;
            /**
             * 目地地址
             */
            private String endpro;
            private String endcity;
            private String endcountry;
            /**
             * 时间戳
             */
            private long create_date;
            /**
             * startName and stopName are matched by exact key, so their mixed case must match the
             * JSON, unlike the all-lowercase keys around them.
             */
            private String startName;
            private String stopName;
            /**
             * The code fields are kept as text, so whatever the server sends is stored unchanged
             * with no numeric parsing.
             */
            private String startprocode;
            private String startcitycode;
            private String startcountrycode;
            private String endprocode;
            private String endcitycode;
            private String endcountrycode;
            private String userid; //货主编号
            private String carid; //拥有者的车辆编码
            /**
             * The JSON key is status while the Java field is statusX, so getStatusX and setStatusX
             * carry the status value. Renaming the field is harmless, but changing this annotation
             * changes which key is read.
             */
            @SerializedName("status")
            private String statusX;
            /**
             * 拉货范围code
             */
            private String startcode;
            /**
             * 拉货实际code
             */
            private String stopcode;

            /**
             * demand <0/2车>
             */
            private String demand;

            /**
             * remarks
             */
            private String remarks;

            public String getAid() {
                return aid;
            }

            public void setAid(String aid) {
                this.aid = aid;
            }

            public String getUserid() {
                return userid;
            }

            public void setUserid(String userid) {
                this.userid = userid;
            }

            public String getCarid() {
                return carid;
            }

            public void setCarid(String carid) {
                this.carid = carid;
            }

            public String getStartpro() {
                return startpro;
            }

            public void setStartpro(String startpro) {
                this.startpro = startpro;
            }

            public String getStartcity() {
                return startcity;
            }

            public void setStartcity(String startcity) {
                this.startcity = startcity;
            }

            public String getStartcountry() {
                return startcountry;
            }

            public void setStartcountry(String startcountry) {
                this.startcountry = startcountry;
            }

            public String getEndpro() {
                return endpro;
            }

            public void setEndpro(String endpro) {
                this.endpro = endpro;
            }

            public String getEndcity() {
                return endcity;
            }

            public void setEndcity(String endcity) {
                this.endcity = endcity;
            }

            public String getEndcountry() {
                return endcountry;
            }

            public void setEndcountry(String endcountry) {
                this.endcountry = endcountry;
            }

            /**
             * Returns the raw long as parsed; this class does no unit or time-zone conversion.
             */
            public long getCreate_date() {
                return create_date;
            }

            public void setCreate_date(long create_date) {
                this.create_date = create_date;
            }

            public String getStatusX() {
                return statusX;
            }

            public void setStatusX(String statusX) {
                this.statusX = statusX;
            }

            public String getDemand() {
                return demand;
            }

            public void setDemand(String demand) {
                this.demand = demand;
            }

            public String getRemarks() {
                return remarks;
            }

            public void setRemarks(String remarks) {
                this.remarks = remarks;
            }

            public String getStartName() {
                return startName;
            }

            public void setStartName(String startName) {
                this.startName = startName;
            }

            public String getStopName() {
                return stopName;
            }

            public void setStopName(String stopName) {
                this.stopName = stopName;
            }

            public String getStartprocode() {
                return startprocode;
            }

            public void setStartprocode(String startprocode) {
                this.startprocode = startprocode;
            }

            public String getStartcitycode() {
                return startcitycode;
            }

            public void setStartcitycode(String startcitycode) {
                this.startcitycode = startcitycode;
            }

            public String getStartcountrycode() {
                return startcountrycode;
            }

            public void setStartcountrycode(String startcountrycode) {
                this.startcountrycode = startcountrycode;
            }

            public String getEndprocode() {
                return endprocode;
            }

            public void setEndprocode(String endprocode) {
                this.endprocode = endprocode;
            }

            public String getEndcitycode() {
                return endcitycode;
            }

            public void setEndcitycode(String endcitycode) {
                this.endcitycode = endcitycode;
            }

            public String getEndcountrycode() {
                return endcountrycode;
            }

            public void setEndcountrycode(String endcountrycode) {
                this.endcountrycode = endcountrycode;
            }

            public String getStartcode() {
                return startcode;
            }

            public void setStartcode(String startcode) {
                this.startcode = startcode;
            }

            public String getStopcode() {
                return stopcode;
            }

            public void setStopcode(String stopcode) {
                this.stopcode = stopcode;
            }
        }

        /**
         * Describes the single car in the reply, with its driver contact, quote and order link.
         * Every field except score is a string, so numeric-looking values such as quoted_price or
         * car_length must be parsed by the caller before any arithmetic.
         */
        public static class CarBean implements Serializable{
            private String carid; // 车辆id
            private String czb_personalid; // 个人id
            private String car_number; //车牌号
            private String car_model;
            private String car_length;

            /**
             * As a double, a missing key gives 0.0, which cannot be told apart from a real average
             * of zero.
             */
            private double score; // 平均评分
            /**
             * 车图片
             */
            private String car_photo;

            private String name;
            /**
             * 司机电话
             */
            private String phone;
            /**
             * fnum and hnum are stored as the server sends them; nothing in this class reads them.
             */
            private String fnum;
            private String hnum;
            /**
             * quoted_price  报价
             */
            private String quoted_price;
            /**
             * state    <车辆状态(null/担保)>
             */
            private String state;

            /**
             * cargoname, cargocube and loading, like the other string fields, are kept exactly as
             * received and must be parsed before any calculation.
             */
            private String cargoname;

            private String cargocube;

            private String loading;

            /**
             * 判断是否有订单的时候用  有=有订单   null 没有
             * 等价status
             */
            private String orderNo;

            /**
             * Kept apart from orderNo and set on its own, so a null check on orderNo does not tell
             * whether orderid is filled.
             */
            private String orderid; //货单id

            /**
             *      * 区分合同结束时，最后一次报价用
             *      * agreetype  0（日单）1（月单）
             */
            private String agreetype;
            /**
             * Another independent identifier string; nothing here links it to carid or orderid.
             */
            private String czid; //出车编号


            public String getCarid() {
                return carid;
            }

            public void setCarid(String carid) {
                this.carid = carid;
            }

            public String getCzb_personalid() {
                return czb_personalid;
            }

            public void setCzb_personalid(String czb_personalid) {
                this.czb_personalid = czb_personalid;
            }

            public String getCar_number() {
                return car_number;
            }

            public void setCar_number(String car_number) {
                this.car_number = car_number;
            }

            public String getCar_model() {
                return car_model;
            }

            public void setCar_model(String car_model) {
                this.car_model = car_model;
            }

            public String getCar_length() {
                return car_length;
            }

            public void setCar_length(String car_length) {
                this.car_length = car_length;
            }

            public String getCar_photo() {
                return car_photo;
            }

            public void setCar_photo(String car_photo) {
                this.car_photo = car_photo;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getFnum() {
                return fnum;
            }

            public void setFnum(String fnum) {
                this.fnum = fnum;
            }

            public String getHnum() {
                return hnum;
            }

            public void setHnum(String hnum) {
                this.hnum = hnum;
            }

            public String getQuoted_price() {
                return quoted_price;
            }

            public void setQuoted_price(String quoted_price) {
                this.quoted_price = quoted_price;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            public String getCargoname() {
                return cargoname;
            }

            public void setCargoname(String cargoname) {
                this.cargoname = cargoname;
            }

            public String getCargocube() {
                return cargocube;
            }

            public void setCargocube(String cargocube) {
                this.cargocube = cargocube;
            }

            public String getLoading() {
                return loading;
            }
            public void setLoading(String loading) {
                this.loading = loading;
            }

            /**
             * Returns null when the key was absent, and that null is the case the field note
             * relies on to mean no order, so callers should test for null rather than for an empty
             * string.
             */
            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public String getOrderid() {
                return orderid;
            }

            public void setOrderid(String orderid) {
                this.orderid = orderid;
            }

            public String getAgreetype() {
                return agreetype;
            }

            public void setAgreetype(String agreetype) {
                this.agreetype = agreetype;
            }

            public String getCzid() {
                return czid;
            }

            public void setCzid(String czid) {
                this.czid = czid;
            }

            /**
             * Returns 0.0 both for a missing score and for a real zero.
             */
            public double getScore() {
                return score;
            }

            public void setScore(double score) {
                this.score = score;
            }
        }
    }
}
