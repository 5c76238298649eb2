package com.belvavan.owner.owner.entity;

/**
 * 分享: the address of the page that shows a shared goods entry.
 */
public class ShareEntity extends BaseEntity {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String sharepath;

        public String getSharepath() {
            return sharepath;
        }
    }
}
