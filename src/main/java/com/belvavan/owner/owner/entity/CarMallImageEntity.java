package com.belvavan.owner.owner.entity;

import java.util.List;

/**
 * 汽车商城首页: the carousel pictures and the car use types to filter by.
 */
public class CarMallImageEntity extends BaseEntity {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * Picture addresses, relative to the server.
         */
        private List<String> images;
        private List<TypelistBean> typelist;

        public List<String> getImages() {
            return images;
        }

        public List<TypelistBean> getTypelist() {
            return typelist;
        }

        public static class TypelistBean {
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
}
