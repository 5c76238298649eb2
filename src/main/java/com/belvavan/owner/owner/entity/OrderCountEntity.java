/*
 * Holds one set of order counts by status under a single result object rather than a list.
 */
package com.belvavan.owner.owner.entity;

public class OrderCountEntity extends BaseEntity{


    /**
     * dfstate : 待付款数量
     * dpstate : 待评单数量
     * dzstate : 待装货的数量
     * ystate : 运输数量
     */

    private ResultBean result;
    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }
    public static class ResultBean {
        /**
         * Primitive ints, so a count that is never set reads as 0 rather than null, which the
         * caller cannot tell apart from a real zero.
         */
        private int dfstate;
        private int dpstate;
        private int dzstate;
        private int ystate;

        public int getYstate() {
            return ystate;
        }

        public void setYstate(int ystate) {
            this.ystate = ystate;
        }

        public int getDpstate() {
            return dpstate;
        }

        public void setDpstate(int dpstate) {
            this.dpstate = dpstate;
        }

        public int getDfstate() {
            return dfstate;
        }

        public void setDfstate(int dfstate) {
            this.dfstate = dfstate;
        }

        public int getDzstate() {
            return dzstate;
        }

        public void setDzstate(int dzstate) {
            this.dzstate = dzstate;
        }
    }
}
