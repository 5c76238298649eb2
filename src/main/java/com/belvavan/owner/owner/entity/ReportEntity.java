package com.belvavan.owner.owner.entity;

/**
 * The electronic receipt (回单) of an order: the address of its photo, empty when none was sent.
 */
public class ReportEntity extends BaseEntity {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
