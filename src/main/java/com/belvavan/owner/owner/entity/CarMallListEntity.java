/*
 * Models a list response in which result wraps carData, a list of car entries. Each entry has the
 * same fields as the detail bean in CarMallDataEntity, without the picture list and the booking
 * flag. Readers walk result, carData, then each entry, and must check for null at every level
 * because nothing is set by default. Every value is text apart from the res string map, so prices
 * and levels need parsing before use.
 */
package com.belvavan.owner.owner.entity;

import java.util.List;
import java.util.Map;

/**
 * 车商城列表
 */
public class CarMallListEntity extends BaseEntity {

    /**
     * Stays null until setResult or a payload fills it.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * The getter returns this list itself, so entries are read back in the order they were
         * set.
         */
        private List<CarDataBean> carData;

        public List<CarDataBean> getCarData() {
            return carData;
        }

        public void setCarData(List<CarDataBean> carData) {
            this.carData = carData;
        }

        /**
         * Describes one car per entry and is mutable through its setters. Nothing here stops two
         * entries from sharing a carid.
         */
        public static class CarDataBean {
            /**
             * price and float_price are strings, so a numeric comparison needs parsing with a
             * fallback for empty or non-numeric text.
             */
            private String price;
            private String carid;
            private String levels;
            private String cartypename;
            private String car_model;
            private String little_picture_url;
            private String float_price;
            private String carname;
            private String float_mark;
            /**
             * Keys and values are arbitrary text, and the same map reference is stored and
             * returned without copying.
             */
            private Map<String,String> res;
            private String introduce;

            public Map<String, String> getRes() {
                return res;
            }

            public void setRes(Map<String, String> res) {
                this.res = res;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getLevels() {
                return levels;
            }

            public void setLevels(String levels) {
                this.levels = levels;
            }

            public String getCartypename() {
                return cartypename;
            }

            public void setCartypename(String cartypename) {
                this.cartypename = cartypename;
            }

            public String getCar_model() {
                return car_model;
            }

            public void setCar_model(String car_model) {
                this.car_model = car_model;
            }

            public String getIntroduce() {
                return introduce;
            }

            public void setIntroduce(String introduce) {
                this.introduce = introduce;
            }

            public String getFloat_price() {
                return float_price;
            }

            public void setFloat_price(String float_price) {
                this.float_price = float_price;
            }

            public String getCarname() {
                return carname;
            }

            public void setCarname(String carname) {
                this.carname = carname;
            }

            public String getFloat_mark() {
                return float_mark;
            }

            public void setFloat_mark(String float_mark) {
                this.float_mark = float_mark;
            }

            public String getLittle_picture_url() {
                return little_picture_url;
            }

            public void setLittle_picture_url(String little_picture_url) {
                this.little_picture_url = little_picture_url;
            }
            public String getCarid() {
                return carid;
            }

            public void setCarid(String carid) {
                this.carid = carid;
            }
        }
    }


}
