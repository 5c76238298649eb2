/*
 * Wraps the user found by phone one level deeper than most entities: result holds a DataBean under
 * data, so readers go through getResult().getData(), and either step returns null when that part
 * of the reply is absent.
 */
package com.belvavan.owner.owner.entity;

/**
 * The user a transfer goes to, found by phone.
 */
public class TransferEntity extends BaseEntity {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public static class DataBean {
            private String name;
            private String phone;
            private String photo;

            public String getName() {
                return name;
            }

            public String getPhone() {
                return phone;
            }

            public String getPhoto() {
                return photo;
            }
        }
    }
}
