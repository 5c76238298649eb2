package com.belvavan.owner.owner.entity;

import java.util.List;

/**
 * The reasons a user may give for cancelling an order.
 */
public class CancelReasonEntity extends BaseEntity {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
