package com.belvavan.owner.entity;

import java.io.Serializable;

/**
 * The reply to an owner login: the owner's id, company, certification state ("0" not certified,
 * "1" passed, "2" under review, "3" rejected), owner type and the login token. It is handed to the
 * certification screen in an Intent, so it is Serializable.
 */
public class LoginInfo implements Serializable {
    private String status;
    private String message;
    private ResultBean result;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {
        private String ownerid;
        private String companyId;
        private String state;
        private String ownerType;
        private String token;

        public String getOwnerid() {
            return ownerid;
        }

        public String getCompanyId() {
            return companyId;
        }

        public String getState() {
            return state;
        }

        public String getOwnerType() {
            return ownerType;
        }

        public String getToken() {
            return token;
        }
    }
}
