package com.belvavan.owner.owner.entity;

/**
 * A logo uploaded: the id of the yellow-page entry it belongs to.
 */
public class LogoEntity extends BaseEntity {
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
