/*
 * Holds the resumes sent to one post: a message and a list of ResultBean, with no status field.
 * Each ResultBean is Serializable, with String fields and one int, so one resume can be serialized
 * whole. Its fields match TalentsListInfo.ResultBean plus resumeID and replyStatus, yet the two
 * classes share no type, so code written for one cannot take the other.
 */
package com.belvavan.owner.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The resumes sent to one recruitment post, with how the owner answered each
 * (replyStatus "0" unread, "1" read, "2" invited, "3" not suitable).
 */
public class RecruitmentListInfo {
    private String message;
    /**
     * Null when the reply has no result; empty when no resumes came.
     */
    private List<ResultBean> result;

    public String getMessage() {
        return message;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {
        private String resumeID;
        /**
         * A string: test with "2".equals(getReplyStatus()) and the like; null or an unlisted value
         * matches none of the four states.
         */
        private String replyStatus;
        private String name;
        /**
         * An int, so an age missing from the reply reads 0.
         */
        private int age;
        private String portrait;
        private String level;
        private String phoneNumber;
        private String address;
        private String city;
        private String truckType;
        private String license;
        private String certificate;
        private String workYears;
        private String experience;
        private String salaryExpectation;
        private String starting;
        private String stopping;
        /**
         * A string as the server writes it, so ordering by it is textual unless it is parsed
         * first.
         */
        private String sendingTime;

        public String getResumeID() {
            return resumeID;
        }

        public String getReplyStatus() {
            return replyStatus;
        }

        public String getName() {
            return name;
        }

        public int getAge() {
            return age;
        }

        public String getPortrait() {
            return portrait;
        }

        public String getLevel() {
            return level;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public String getAddress() {
            return address;
        }

        public String getCity() {
            return city;
        }

        public String getTruckType() {
            return truckType;
        }

        public String getLicense() {
            return license;
        }

        public String getCertificate() {
            return certificate;
        }

        public String getWorkYears() {
            return workYears;
        }

        public String getExperience() {
            return experience;
        }

        public String getSalaryExpectation() {
            return salaryExpectation;
        }

        public String getStarting() {
            return starting;
        }

        public String getStopping() {
            return stopping;
        }

        public String getSendingTime() {
            return sendingTime;
        }
    }
}
