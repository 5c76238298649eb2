/*
 * Holds a three-level tree of plain mutable beans: a top-level message and status string with a
 * list of result records, each record carrying policy details plus two child lists, one of content
 * entries and one of insured entries. Every class here implements Serializable and has only
 * private fields with matching getters and setters, so state moves in and out solely through those
 * accessors. No method validates, copies or derives anything; whatever a caller sets is returned
 * unchanged by the paired getter.
 */
package com.belvavan.owner.entity;

import java.io.Serializable;
import java.util.List;

public class Policy implements Serializable {

    /**
     * Both strings start as null and stay so until their setters run; nothing here checks what
     * values they hold.
     */
    private String message;
    private String status;
    /**
     * Null until setResult is called, so an empty list and a missing list are different states
     * that a reader must handle separately.
     */
    private List<ResultBean> result;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * Keeps the caller's list reference as is, so later edits to that list show through getResult.
     */
    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Static nested, so instances need no enclosing Policy; being Serializable matters because
     * Policy's result list holds these and serializing Policy reaches them.
     */
    public static class ResultBean implements Serializable {

        private String bigImageURL;
        private String insuranceOrderNumber;
        private String insurancePeriod;
        private String insuranceTypeID;
        private String name;
        private String policyholder;
        private String smallImageURL;
        /**
         * Kept as a String like unitPrice, so any arithmetic on it needs parsing first, whereas
         * totalPremium is an int.
         */
        private String totalCoverage;
        /**
         * The only primitive field: it defaults to 0 and can never be null, so an unset premium
         * reads the same as a real zero, unlike the String fields beside it.
         */
        private int totalPremium;
        private String underwriter;
        private String unitPrice;
        /**
         * Both child lists are null until set and are kept by reference, never copied.
         */
        private List<InsuranceContentBean> insuranceContent;
        private List<InsuredBean> insured;

        public String getSmallImageURL() {
            return smallImageURL;
        }

        public void setSmallImageURL(String smallImageURL) {
            this.smallImageURL = smallImageURL;
        }

        public String getInsurancePeriod() {
            return insurancePeriod;
        }

        public void setInsurancePeriod(String insurancePeriod) {
            this.insurancePeriod = insurancePeriod;
        }

        public String getPolicyholder() {
            return policyholder;
        }

        public void setPolicyholder(String policyholder) {
            this.policyholder = policyholder;
        }

        public String getInsuranceTypeID() {
            return insuranceTypeID;
        }

        public void setInsuranceTypeID(String insuranceTypeID) {
            this.insuranceTypeID = insuranceTypeID;
        }

        public String getUnderwriter() {
            return underwriter;
        }

        public void setUnderwriter(String underwriter) {
            this.underwriter = underwriter;
        }

        public String getUnitPrice() {
            return unitPrice;
        }

        public void setUnitPrice(String unitPrice) {
            this.unitPrice = unitPrice;
        }

        public String getTotalCoverage() {
            return totalCoverage;
        }

        public void setTotalCoverage(String totalCoverage) {
            this.totalCoverage = totalCoverage;
        }

        public int getTotalPremium() {
            return totalPremium;
        }

        public void setTotalPremium(int totalPremium) {
            this.totalPremium = totalPremium;
        }

        public String getInsuranceOrderNumber() {
            return insuranceOrderNumber;
        }

        public void setInsuranceOrderNumber(String insuranceOrderNumber) {
            this.insuranceOrderNumber = insuranceOrderNumber;
        }

        public String getBigImageURL() {
            return bigImageURL;
        }

        public void setBigImageURL(String bigImageURL) {
            this.bigImageURL = bigImageURL;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Returns the stored list itself, so a caller adding to or removing from it changes this
         * record.
         */
        public List<InsuranceContentBean> getInsuranceContent() {
            return insuranceContent;
        }

        public void setInsuranceContent(List<InsuranceContentBean> insuranceContent) {
            this.insuranceContent = insuranceContent;
        }

        public List<InsuredBean> getInsured() {
            return insured;
        }

        public void setInsured(List<InsuredBean> insured) {
            this.insured = insured;
        }

        /**
         * Three-string leaf bean with no children; it is Serializable so it can sit inside
         * ResultBean's insuranceContent list when the whole tree is serialized.
         */
        public static class InsuranceContentBean implements Serializable {

            private String coverage;
            private String insuranceContentDetail;
            private String insuranceContentName;

            public String getInsuranceContentDetail() {
                return insuranceContentDetail;
            }

            public void setInsuranceContentDetail(String insuranceContentDetail) {
                this.insuranceContentDetail = insuranceContentDetail;
            }

            public String getCoverage() {
                return coverage;
            }

            public void setCoverage(String coverage) {
                this.coverage = coverage;
            }

            public String getInsuranceContentName() {
                return insuranceContentName;
            }

            public void setInsuranceContentName(String insuranceContentName) {
                this.insuranceContentName = insuranceContentName;
            }
        }

        /**
         * Leaf bean for entries of the insured list; like the other beans it inherits Object's
         * equals and hashCode, so two entries with equal fields are not equal and a Set keeps
         * both.
         */
        public static class InsuredBean implements Serializable {

            private String insuredName;
            private String insuredOrderState;
            private String insuredOrderNo;

            public String getInsuredName() {
                return insuredName;
            }

            public void setInsuredName(String insuredName) {
                this.insuredName = insuredName;
            }

            public String getInsuredOrderState() {
                return insuredOrderState;
            }

            public void setInsuredOrderState(String insuredOrderState) {
                this.insuredOrderState = insuredOrderState;
            }

            public String getInsuredOrderNo() {
                return insuredOrderNo;
            }

            public void setInsuredOrderNo(String insuredOrderNo) {
                this.insuredOrderNo = insuredOrderNo;
            }
        }
    }
}
