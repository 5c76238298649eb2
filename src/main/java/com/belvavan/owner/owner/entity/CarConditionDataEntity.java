package com.belvavan.owner.owner.entity;

/**
 * The options of a vehicle filter menu.
 */
public class CarConditionDataEntity extends BaseEntity {

    public static class ResultBean {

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
