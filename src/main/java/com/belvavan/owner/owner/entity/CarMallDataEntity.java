/*
 * Models a response whose result wraps a list of car detail entries, each a mutable bean of text
 * fields plus a string map and a picture list. Readers go through result, then carDetail, then
 * each entry's getters. Any level can be null when its value was never set, so each step needs a
 * check. Prices, levels and the booking flag are kept as strings, so numeric or flag logic has to
 * parse or compare text.
 */
package com.belvavan.owner.owner.entity;

import java.util.List;
import java.util.Map;

/**
 * 车商城详情bean
 */
public class CarMallDataEntity extends BaseEntity {

    /**
     * Null until setResult runs or a payload fills it.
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
         * Entries keep the order they were set in, and the getter hands back this same list rather
         * than a copy, so edits made through it change the bean.
         */
        private List<CarDetailBean> carDetail;

        public List<CarDetailBean> getCarDetail() {
            return carDetail;
        }

        public void setCarDetail(List<CarDetailBean> carDetail) {
            this.carDetail = carDetail;
        }

        public static class CarDetailBean {

            /**
             * No field carries a serialized-name annotation, so when a name-based JSON mapper
             * fills this bean the Java names are the keys. The underscored ones, such as car_model
             * and float_price, must keep their exact spelling.
             */
            private String carid;
            private String carname;
            /**
             * Free-form text pairs whose keys this class does not fix; getRes returns the stored
             * map itself.
             */
            private Map<String, String> res;
            private String cartypename;
            private String car_model;
            private String introduce;
            private String levels;
            /**
             * float_price, price and float_mark are all text, so parse them before comparing or
             * summing, and expect null when a value was absent.
             */
            private String float_price;
            private String price;
            private String float_mark;

            public String getFloat_mark() {
                return float_mark;
            }

            public void setFloat_mark(String float_mark) {
                this.float_mark = float_mark;
            }

            private String little_picture_url;
            /**
             * The car's pictures (details carousel), relative to the server.
             */
            private List<String> pictures;
            /**
             * "1" once the owner booked a viewing of this car.
             */
            private String isorder;

            /**
             * Only a getter is declared for pictures and isorder, so code outside the class cannot
             * assign them.
             */
            public List<String> getPictures() {
                return pictures;
            }

            public String getIsorder() {
                return isorder;
            }

            public String getLittle_picture_url() {
                return little_picture_url;
            }

            public void setLittle_picture_url(String little_picture_url) {
                this.little_picture_url = little_picture_url;
            }

            public String getCar_model() {
                return car_model;
            }

            public void setCar_model(String car_model) {
                this.car_model = car_model;
            }

            public Map<String, String> getRes() {
                return res;
            }

            public void setRes(Map<String, String> res) {
                this.res = res;
            }

            public String getCartypename() {
                return cartypename;
            }

            public void setCartypename(String cartypename) {
                this.cartypename = cartypename;
            }


            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getIntroduce() {
                return introduce;
            }

            public void setIntroduce(String introduce) {
                this.introduce = introduce;
            }

            public String getCarname() {
                return carname;
            }

            public void setCarname(String carname) {
                this.carname = carname;
            }

            public String getLevels() {
                return levels;
            }

            public void setLevels(String levels) {
                this.levels = levels;
            }


            public String getFloat_price() {
                return float_price;
            }

            public void setFloat_price(String float_price) {
                this.float_price = float_price;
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
