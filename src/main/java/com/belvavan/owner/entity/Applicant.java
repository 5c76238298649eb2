package com.belvavan.owner.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 被保人: the owner's drivers who can be insured. obverseSideIdentity and reverseSideIdentity are
 * 1 once the front and the back of the ID card were uploaded, else 0.
 */
public class Applicant {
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
        private String driverid;
        private String name;
        private String phone;
        private String identity;
        private int obverseSideIdentity;
        private int reverseSideIdentity;

        public String getDriverid() {
            return driverid;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getIdentity() {
            return identity;
        }

        public int getObverseSideIdentity() {
            return obverseSideIdentity;
        }

        public int getReverseSideIdentity() {
            return reverseSideIdentity;
        }
    }
}
