package com.belvavan.owner.owner.entity;

/**
 * The addresses of the app's shared pages: the activity page to share.
 */
public class WebEntity extends BaseEntity {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String activityUrl;

        public String getActivityUrl() {
            return activityUrl;
        }
    }
}
