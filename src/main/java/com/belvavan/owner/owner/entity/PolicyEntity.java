package com.belvavan.owner.owner.entity;

/**
 * A policy just applied for: its id, which the cashier pays for.
 */
public class PolicyEntity extends BaseEntity {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String id;

        public String getId() {
            return id;
        }
    }
}
