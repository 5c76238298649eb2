package com.belvavan.owner.owner.entity;

import java.util.List;

/**
 * 车型参数 of one car, in groups (e.g. 基本参数) of named values.
 */
public class CarParamEntity extends BaseEntity {
    private List<GroupBean> result;

    public List<GroupBean> getResult() {
        return result;
    }

    public static class GroupBean {
        private String name;
        private List<ParamBean> params;

        public String getName() {
            return name;
        }

        public List<ParamBean> getParams() {
            return params;
        }
    }

    /**
     * One row of the parameter list: a group title (name) or a value (tag and content).
     */
    public static class ParamBean {
        private String name;
        private String tag;
        private String content;

        public ParamBean(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public String getTag() {
            return tag;
        }

        public String getContent() {
            return content;
        }

        public boolean isGroup() {
            return name != null;
        }
    }
}
