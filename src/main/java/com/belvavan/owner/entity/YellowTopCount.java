package com.belvavan.owner.entity;

/**
 * 置顶查询: count is the number of entries the owner has ("0" none yet, "1" one), topState "0"
 * when the owner's entry is pinned now. A status other than "0" means the top places are full.
 */
public class YellowTopCount {
    private String status;
    private String message;
    private ResultBean result;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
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
