/*
 * Reply for matching cars to one goods entry: its result pairs a single CargoDetailBean describing
 * the goods with a list of CarListBean entries, one per car that asked to carry them. The goods
 * hold bidding and money, while each car holds its own quoted_price, so a screen can set the fixed
 * price beside each quote. Every field is a string read through a getter; nothing is set in code.
 */
package com.belvavan.owner.owner.entity;

import java.util.List;

/**
 * 匹配车辆: one goods entry and the cars that asked to carry it, each with its quoted price.
 */
public class ChooseCarsListEntity extends BaseEntity {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private CargoDetailBean cargoDetail;
        /**
         * Null if the reply has no carList, so check before iterating.
         */
        private List<CarListBean> carList;

        public CargoDetailBean getCargoDetail() {
            return cargoDetail;
        }

        public List<CarListBean> getCarList() {
            return carList;
        }

        /**
         * The goods: stoplocal holds up to two stops joined by ";", bidding "0" a fixed price in
         * money, paytype "1" 运费垫付, "2" 线上支付, "3" 线下支付.
         */
        public static class CargoDetailBean {
            private String startLocal;
            /**
             * Split on ";" to get the stops: "A;B" gives two stops, and a value with no ";" gives
             * one.
             */
            private String stoplocal;
            private String loadtime;
            private String cargoname;
            private String loading;
            private String cargocube;
            private String bidding;
            private String money;
            private String paytype;

            public String getStartLocal() {
                return startLocal;
            }

            public String getStoplocal() {
                return stoplocal;
            }

            public String getLoadtime() {
                return loadtime;
            }

            public String getCargoname() {
                return cargoname;
            }

            public String getLoading() {
                return loading;
            }

            public String getCargocube() {
                return cargocube;
            }

            public String getBidding() {
                return bidding;
            }

            public String getMoney() {
                return money;
            }

            public String getPaytype() {
                return paytype;
            }
        }

        /**
         * A car, its driver and the price quoted for the goods.
         */
        public static class CarListBean {
            private String carid;
            private String name;
            private String phone;
            private String car_number;
            private String car_model;
            private String car_length;
            /**
             * quoted_price belongs to each car, so two cars can quote different prices for the
             * same goods; it is text, so parse it before comparing or summing.
             */
            private String quoted_price;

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

            public String getQuoted_price() {
                return quoted_price;
            }
        }
    }
}
