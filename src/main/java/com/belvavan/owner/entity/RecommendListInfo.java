/*
 * Holds the referral list for one post: a message and a list of ResultBean, with no status field.
 * age is an int that reads 0 when absent, whereas workYears is a string that reads null, so the
 * two need different handling when shown.
 */
package com.belvavan.owner.entity;

import java.util.List;

/**
 * The drivers recommended (internal referral) for one recruitment post.
 */
public class RecommendListInfo {
    private String message;
    private List<ResultBean> result;

    public String getMessage() {
        return message;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String name;
        private int age;
        private String truckType;
        private String workYears;
        private String city;

        public String getName() {
            return name;
        }

        public int getAge() {
            return age;
        }

        public String getTruckType() {
            return truckType;
        }

        public String getWorkYears() {
            return workYears;
        }

        public String getCity() {
            return city;
        }
    }
}
