package com.belvavan.owner.owner.entity;

import java.util.List;

/**
 * 保险产品: name, synopsis, logo and the agent state of each insurance product.
 */
public class Guarantee extends BaseEntity {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * The code its 标的 are listed by.
         */
        private String code;
        private String name;
        private String synopsis;
        /**
         * "0" sold directly, "2" through an agent.
         */
        private String state;
        private String imgAddress;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public String getSynopsis() {
            return synopsis;
        }

        public String getState() {
            return state;
        }

        public String getImgAddress() {
            return imgAddress;
        }
    }
}
