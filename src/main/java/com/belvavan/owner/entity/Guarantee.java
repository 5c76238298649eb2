/*
 * Read-only holder of the product list: status, message and a list of insurances, each with a type
 * id, name, underwriter, one combined price string and a list of covers. Products and covers are
 * Serializable; the outer reply is not.
 */
package com.belvavan.owner.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 保险产品: the insurances on offer. unitPrice holds the month and the year price as
 * "30.00元/月|300.00元/年"; coverage is in units of 10 000 yuan (万).
 */
public class Guarantee {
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

    public static class ResultBean implements Serializable {
        private String insuranceTypeID;
        private String name;
        private String underwriter;
        /**
         * To get both prices, split on the bar: "30.00元/月|300.00元/年" gives "30.00元/月" and
         * "300.00元/年"; with String.split the bar must be escaped as "\\|".
         */
        private String unitPrice;
        private List<InsuranceContentBean> insuranceContent;

        public String getInsuranceTypeID() {
            return insuranceTypeID;
        }

        public String getName() {
            return name;
        }

        public String getUnderwriter() {
            return underwriter;
        }

        public String getUnitPrice() {
            return unitPrice;
        }

        public List<InsuranceContentBean> getInsuranceContent() {
            return insuranceContent;
        }

        /** One cover of the insurance (险种). */
        public static class InsuranceContentBean implements Serializable {
            private String insuranceContentName;
            private String insuranceContentDetail;
            /**
             * coverage is a string count of 万, so "50" means 50 × 10 000 = 500 000 yuan.
             */
            private String coverage;

            public String getInsuranceContentName() {
                return insuranceContentName;
            }

            public String getInsuranceContentDetail() {
                return insuranceContentDetail;
            }

            public String getCoverage() {
                return coverage;
            }
        }
    }
}
