package com.belvavan.owner.owner.entity;

/**
 * 登录: the account that logged in and the token of its session.
 */
public class LoginEntity extends BaseEntity {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * id : 货主id
         * token : 本次登录的token
         * status : 认证状态 0未认证 1已认证 2审核中 3审核未通过
         */
        private String id;
        private String token;
        private String status;

        public String getId() {
            return id;
        }

        public String getToken() {
            return token;
        }

        public String getStatus() {
            return status;
        }
    }
}
