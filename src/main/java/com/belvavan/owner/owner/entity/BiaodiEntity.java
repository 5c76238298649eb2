package com.belvavan.owner.owner.entity;

import java.util.List;

/**
 * 标的: what an insurance covers (e.g. 普通货物, 果蔬保险), each with the code its products are
 * listed by.
 */
public class BiaodiEntity extends BaseEntity {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String name;
        private String code;

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }
    }
}
