/*
 * Lists the tags as id and name pairs; a yellow-page entry's feature holds comma-separated tag
 * ids, which readers can match against these ids to show names.
 */
package com.belvavan.owner.owner.entity;

import java.util.List;

/**
 * 擅长业务标签: the tags an entry may show.
 */
public class YellowTagsEntity extends BaseEntity {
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
