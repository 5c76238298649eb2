package com.belvavan.owner.entity;

import java.util.List;

/**
 * 资讯标签: the tags an entry can carry (its features), each an id and a name.
 */
public class YellowTagsEntity {
    private String status;
    private String message;
    private List<ResultBean> result;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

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
