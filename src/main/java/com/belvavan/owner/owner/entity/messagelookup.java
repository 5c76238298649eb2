/*
 * Holds the unread count as an int inside result, so it reads 0 when the reply leaves it out.
 */
package com.belvavan.owner.owner.entity;

/**
 * 未读消息数
 */
public class messagelookup extends BaseEntity {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private int count;

        public int getCount() {
            return count;
        }
    }
}
