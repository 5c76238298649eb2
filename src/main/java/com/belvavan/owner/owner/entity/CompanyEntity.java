package com.belvavan.owner.owner.entity;

import java.util.List;

/**
 * 可选的所属公司: each with its id, its name and the first letter the list sorts it by.
 */
public class CompanyEntity extends BaseEntity {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String id;
        private String companyname;
        /**
         * 公司名称拼音首字母, "A" to "Z"; "#" for a name that starts with no letter.
         */
        private String initial;

        public String getId() {
            return id;
        }

        public String getCompanyname() {
            return companyname;
        }

        public String getInitial() {
            return initial;
        }
    }
}
