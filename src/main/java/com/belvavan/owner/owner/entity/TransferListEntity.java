/*
 * Holds past transfer recipients as a list of ResultBean rows, each with name, phone and photo as
 * strings; the list keeps the order it arrived in, and the class itself does no sorting.
 */
package com.belvavan.owner.owner.entity;

import java.util.List;

/**
 * The people the owner has transferred money to, latest first.
 */
public class TransferListEntity extends BaseEntity {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String name;
        private String phone;
        private String photo;

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getPhoto() {
            return photo;
        }
    }
}
