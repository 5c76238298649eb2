package com.belvavan.owner.owner.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the message center. A message goes to its detail screen as an extra, so it is
 * Serializable.
 */
public class MessageCenter extends BaseEntity {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {
        private String mid;
        /**
         * 1 平台消息, 2 还款提醒, 3 订单通知
         */
        private String message_type;
        private String title;
        private String content;
        private String create_date;
        /**
         * 0 未读, 1 已读
         */
        private String message_status;
        /**
         * 1 已签收
         */
        private String signstate;
        private String agreetype;
        /**
         * 1 a request of the shipper that the owner answers
         */
        private String revoke_type;
        /**
         * 1 待处理, 2 已同意, 3 未同意
         */
        private String state;

        public String getMid() {
            return mid;
        }

        public String getMessage_type() {
            return message_type;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreate_date() {
            return create_date;
        }

        public String getMessage_status() {
            return message_status;
        }

        public String getSignstate() {
            return signstate;
        }

        public String getAgreetype() {
            return agreetype;
        }

        public String getRevoke_type() {
            return revoke_type;
        }

        public String getState() {
            return state;
        }
    }
}
