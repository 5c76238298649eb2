/*
 * Holds a page of orders as a list of ResultBean rows under result, each row a flat set of String
 * fields with getters only. Every value, money and lengths included, stays text, so callers parse
 * or compare strings themselves, and any field missing from the reply stays null.
 */
package com.belvavan.owner.owner.entity;

import java.util.List;

/**
 * One page of the user's orders, each with its state and what the order card shows.
 */
public class OrderListEntity extends BaseEntity {
    /**
     * Null when the reply carries no list, so check it before iterating.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String oid;
        private String orderNo;
        private String state;
        private String create_date;
        private String loadtime;
        private String consigner;//发货人
        private String startLocal;
        /**
         * With several receivers the value splits on commas into one name each; a single receiver
         * has no comma and splits into one element.
         */
        private String receiver;//收货人，多个以逗号分隔
        private String receiver_phone;
        /**
         * Splitting on ";" gives the stops in order, for example "A;B" gives A and B;
         * GoodsListPresenter splits the stoplocal of goods entries the same way.
         */
        private String stoplocal;//卸货地，多个以分号分隔
        private String cargoname;
        private String loading;
        private String cargocube;
        private String demand;
        private String carnumber;
        private String car_type;
        private String carlength;
        /**
         * money and price are both kept as unformatted strings; any rounding or currency sign is
         * left to whoever shows them.
         */
        private String money;
        private String price;
        private String bidding;
        private String paytype;
        private String ifinsurance;
        private String ifticnet;
        private String deposit;

        public String getOid() {
            return oid;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getState() {
            return state;
        }

        public String getCreate_date() {
            return create_date;
        }

        public String getLoadtime() {
            return loadtime;
        }

        public String getConsigner() {
            return consigner;
        }

        public String getStartLocal() {
            return startLocal;
        }

        public String getReceiver() {
            return receiver;
        }

        public String getReceiver_phone() {
            return receiver_phone;
        }

        public String getStoplocal() {
            return stoplocal;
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

        public String getDemand() {
            return demand;
        }

        public String getCarnumber() {
            return carnumber;
        }

        public String getCar_type() {
            return car_type;
        }

        public String getCarlength() {
            return carlength;
        }

        public String getMoney() {
            return money;
        }

        public String getPrice() {
            return price;
        }

        public String getBidding() {
            return bidding;
        }

        public String getPaytype() {
            return paytype;
        }

        public String getIfinsurance() {
            return ifinsurance;
        }

        public String getIfticnet() {
            return ifticnet;
        }

        public String getDeposit() {
            return deposit;
        }
    }
}
