/*
 * Holds the details of one order notice in the nested ResultBean, reached through getResult. Every
 * field is a String with only a getter, so nothing in the class sets or checks them, and an absent
 * result leaves getResult returning null.
 */
package com.belvavan.owner.owner.entity;

/**
 * 订单通知的详情: who sent it, about which order, and where the request stands.
 */
public class MessageCenterDetailEntity extends BaseEntity {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String revoke_type;
        private String photo;
        private String order_id;
        /**
         * 1 待处理, 2 已同意, 3 未同意
         */
        private String state;
        private String name;
        private String create_date;
        private String remark;

        public String getRevoke_type() {
            return revoke_type;
        }

        public String getPhoto() {
            return photo;
        }

        public String getOrder_id() {
            return order_id;
        }

        /**
         * The state stays text, so compare it as a string, for example "1".equals(getState()),
         * which also copes with a null state.
         */
        public String getState() {
            return state;
        }

        public String getName() {
            return name;
        }

        public String getCreate_date() {
            return create_date;
        }

        public String getRemark() {
            return remark;
        }
    }
}
