package com.belvavan.owner.owner.entity;

import java.util.List;

/**
 * What an evaluation offers: the photo of the one rated and the tags to choose from.
 */
public class EvaluateTagsEntity extends BaseEntity {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String url;
        private List<CarNeedEntity.ResultBean> list;

        public String getUrl() {
            return url;
        }

        public List<CarNeedEntity.ResultBean> getList() {
            return list;
        }
    }
}
