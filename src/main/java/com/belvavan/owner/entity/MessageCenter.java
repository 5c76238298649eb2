/*
 * Holds the message-center reply: a status, a message and the messages as a list of lists, one
 * inner list per group. Each ResultBean has the fields of every message kind, so one message fills
 * only the fields its kind uses and leaves the rest null. ResultBean is Serializable and all its
 * fields are Strings, so one message can be serialized whole, while the MessageCenter wrapper is
 * not Serializable. There are no setters, so fields get values only from whatever reads the reply
 * into the object.
 */
package com.belvavan.owner.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The owner's messages, grouped by kind (operationType).
 */
public class MessageCenter {
    private String status;
    private String message;
    /**
     * The outer list holds the groups and each inner list holds their messages; either level may
     * be empty, and the whole field is null when the reply has no result.
     */
    private List<List<ResultBean>> result;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<List<ResultBean>> getResult() {
        return result;
    }

    /**
     * One message. operationType: 1 platform notice, 2 ETC reminder, 3 recruitment, 4 revocation, 5 car change.
     */
    public static class ResultBean implements Serializable {
        private String messageid;
        /**
         * A string, not a number: compare with equals, e.g. "2".equals(getOperationType()),
         * because == on strings compares references.
         */
        private String operationType;
        private String name;
        private String head;
        private String time;
        private String news;
        private String state;
        private String vehicleNum;
        private String goodsId;
        private String publishcarid;
        private String revokeid;
        private String oldcar;
        private String olddriver;
        private String cargood;
        private String newdriver;
        private String shippername;
        private String shipperphone;
        private String goods;

        public String getMessageid() {
            return messageid;
        }

        public String getOperationType() {
            return operationType;
        }

        public String getName() {
            return name;
        }

        public String getHead() {
            return head;
        }

        public String getTime() {
            return time;
        }

        public String getNews() {
            return news;
        }

        public String getState() {
            return state;
        }

        public String getVehicleNum() {
            return vehicleNum;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public String getPublishcarid() {
            return publishcarid;
        }

        public String getRevokeid() {
            return revokeid;
        }

        public String getOldcar() {
            return oldcar;
        }

        public String getOlddriver() {
            return olddriver;
        }

        public String getCargood() {
            return cargood;
        }

        public String getNewdriver() {
            return newdriver;
        }

        public String getShippername() {
            return shippername;
        }

        public String getShipperphone() {
            return shipperphone;
        }

        public String getGoods() {
            return goods;
        }
    }
}
