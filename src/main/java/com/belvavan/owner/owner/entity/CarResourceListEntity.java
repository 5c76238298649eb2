/*
 * Wraps a list of car offers in the reply envelope: each DataBean pairs a driver (name, phone)
 * with a car (number, model, length), a route between two city names, a demand code and remarks.
 * All fields are strings read through getters, and nothing is set in code.
 */
package com.belvavan.owner.owner.entity;

import java.util.List;

/**
 * 车源: cars on their routes, each with its driver, its car and where it goes.
 */
public class CarResourceListEntity extends BaseEntity {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * Null when the reply carries no data list, so check it before iterating.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        /**
         * One car on one route; demand "0" 整车, "1" 零担.
         */
        public static class DataBean {
            private String carid;
            private String name;
            private String phone;
            /**
             * car_number, car_model and car_length are all strings, so a length is text to show,
             * not a number to compare or sort by.
             */
            private String car_number;
            private String car_model;
            private String car_length;
            private String demand;
            /**
             * The route carries only city names and no area ids, so it can be shown but not
             * matched by id against AddressEntity areas.
             */
            private String startCityName;
            private String stopCityName;
            private String remarks;

            public String getCarid() {
                return carid;
            }

            public String getName() {
                return name;
            }

            public String getPhone() {
                return phone;
            }

            public String getCar_number() {
                return car_number;
            }

            public String getCar_model() {
                return car_model;
            }

            public String getCar_length() {
                return car_length;
            }

            public String getDemand() {
                return demand;
            }

            public String getStartCityName() {
                return startCityName;
            }

            public String getStopCityName() {
                return stopCityName;
            }

            public String getRemarks() {
                return remarks;
            }
        }
    }
}
