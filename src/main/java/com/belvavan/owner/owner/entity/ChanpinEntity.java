/*
 * Product list reply: a list of ResultBean entries read through getters only, every field kept as
 * a string.
 */
package com.belvavan.owner.owner.entity;

import java.util.List;

/**
 * 保险产品 of one 标的: its codes, rate ("0.35%"), minimum premium and declaration page.
 */
public class ChanpinEntity extends BaseEntity {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String name;
        /**
         * code and externalCode are two separate identifiers of the same product.
         */
        private String code;
        private String externalCode;
        /**
         * rate keeps its percent sign, so using it as a number means stripping the "%" and
         * dividing by 100, e.g. "0.35%" gives 0.0035; minimumLimit likewise needs parsing.
         */
        private String rate;
        private String minimumLimit;
        /**
         * The declaration page's path on the server.
         */
        private String declareInformation;

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }

        public String getExternalCode() {
            return externalCode;
        }

        public String getRate() {
            return rate;
        }

        public String getMinimumLimit() {
            return minimumLimit;
        }

        public String getDeclareInformation() {
            return declareInformation;
        }
    }
}
