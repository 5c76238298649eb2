package com.belvavan.owner.owner.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A list of named choices (vehicle types, lengths, packings, tags), each with its id.
 */
public class CarNeedEntity extends BaseEntity {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {
        private String id;
        private String name;

        public ResultBean(String id, String name) {
            this.id = id;
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
