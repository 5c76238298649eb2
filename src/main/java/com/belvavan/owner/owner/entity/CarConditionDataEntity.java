/*
 * Carries the filter options inside the usual status and message envelope: one result whose four
 * lists hold id and name pairs, one list per menu. With no setters or constructors, the fields
 * keep whatever the reply parser puts in them, and a menu the parser doesn't set stays null rather
 * than empty.
 */
package com.belvavan.owner.owner.entity;

import java.util.List;

/**
 * The options of a vehicle filter menu.
 */
public class CarConditionDataEntity extends BaseEntity {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * The options of each menu: price ranges, uses, drives and brands.
         */
        private List<TypeBean> price;
        private List<TypeBean> use;
        private List<TypeBean> drive;
        private List<TypeBean> brand;

        public List<TypeBean> getPrice() {
            return price;
        }

        public List<TypeBean> getUse() {
            return use;
        }

        public List<TypeBean> getDrive() {
            return drive;
        }

        public List<TypeBean> getBrand() {
            return brand;
        }

        /**
         * One option, an id with its name; the same type serves all four menus.
         */
        public static class TypeBean {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
