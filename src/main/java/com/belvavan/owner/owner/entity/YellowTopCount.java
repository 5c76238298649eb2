package com.belvavan.owner.owner.entity;

/**
 * Whether the owner's yellow-page entry can be pinned to the top.
 */
public class YellowTopCount extends BaseEntity {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * count : 已发布的精品专线条数, "0" or "1"
         * topState : "0" 已置顶, "1" 未置顶
         */
        private String count;
        private String topState;

        public String getCount() {
            return count;
        }

        public String getTopState() {
            return topState;
        }
    }
}
