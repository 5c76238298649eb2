/*
 * Holds one parsed page of drivers' requests: a reply with status, message and a list of
 * ResultBean, one per request, with every field kept as a string. It has no setters or
 * constructor, so every field stays null unless filled by reflection, the way Gson fills the
 * entities the models here parse.
 */
package com.belvavan.owner.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the drivers' requests (repair, fuel, fine...) waiting for the owner's approval.
 */
public class TemporaryInfo {
    private String status;
    private String message;
    private List<ResultBean> result;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * One request. state: "0" waiting, "1" agreed, "2" refused; imageurl joins the photos with "|".
     */
    public static class ResultBean implements Serializable {
        private String begid;
        private String category;
        private String name;
        private String time;
        private String begcontent;
        private String money;
        private String state;
        /**
         * To get the photo paths, split on an escaped pipe, because String.split takes a regex and
         * split("|") would cut between every character; "a.jpg|b.jpg" gives two paths.
         */
        private String imageurl;

        public String getBegid() {
            return begid;
        }

        public String getCategory() {
            return category;
        }

        public String getName() {
            return name;
        }

        public String getTime() {
            return time;
        }

        public String getBegcontent() {
            return begcontent;
        }

        public String getMoney() {
            return money;
        }

        public String getState() {
            return state;
        }

        public String getImageurl() {
            return imageurl;
        }
    }
}
