/*
 * Holds a shared page's address in activityUrl and its picture's address in imageUrl, both plain
 * strings inside result, which is null when absent.
 */
package com.belvavan.owner.owner.entity;

/**
 * 分享: the page that is shared and its picture.
 */
public class WebEntity extends BaseEntity {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String imageUrl;
        private String activityUrl;

        public String getImageUrl() {
            return imageUrl;
        }

        public String getActivityUrl() {
            return activityUrl;
        }
    }
}
