package com.belvavan.owner.owner.entity;

/**
 * The state of the owner's own entry: "0" none published, "1" 审核失败, "2" 已发布, "3" 已下线,
 * "4" 审核中.
 */
public class YellowPageStateEntity extends BaseEntity {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String state;

        public String getState() {
            return state;
        }
    }
}
