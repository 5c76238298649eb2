package com.belvavan.owner.owner.entity;

/**
 * A request to cancel an order: who raised it, why, and how the other side answered.
 */
public class OrderCancelDetailsEntity extends BaseEntity {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String create_date;//提出时间
        private String revoke_type;//"0"车主提出，其他货主提出
        private String state;//"1"待处理，"2"已同意，"3"不同意
        private String reason;
        private String remark;
        private String resultime;//处理时间
        private String phone;//对方电话

        public String getCreate_date() {
            return create_date;
        }

        public String getRevoke_type() {
            return revoke_type;
        }

        public String getState() {
            return state;
        }

        public String getReason() {
            return reason;
        }

        public String getRemark() {
            return remark;
        }

        public String getResultime() {
            return resultime;
        }

        public String getPhone() {
            return phone;
        }
    }
}
