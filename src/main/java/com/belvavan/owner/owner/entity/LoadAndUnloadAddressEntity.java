/*
 * Defines DataBean, one loading or unloading address: contact name, phone, street address, an
 * optional adrid, and province, city and county as AddressEntity areas. Only DataBean has state;
 * the outer class and ResultBean add no fields, so the entity itself carries just the envelope.
 */
package com.belvavan.owner.owner.entity;

import java.io.Serializable;

/**
 * Loading and unloading addresses of a consignment: who, where and how to reach them.
 */
public class LoadAndUnloadAddressEntity extends BaseEntity {

    public static class ResultBean {

        public static class DataBean implements Serializable {
            private String adrid;
            private String name;
            private String phone;
            /**
             * pro, city and country have no setter or constructor argument, so a DataBean built
             * with either constructor keeps them null until something else fills them, such as a
             * parser.
             */
            private AddressEntity.AresBean pro;
            private AddressEntity.AresBean city;
            /**
             * AddressEntity.AresBean is Serializable, so these fields don't stop a DataBean from
             * being serialised.
             */
            private AddressEntity.AresBean country;
            private String address;

            /**
             * An address not filled in yet: it has no adrid.
             */
            public DataBean(String name, String phone, String address) {
                this(name, phone, address, null);
            }

            public DataBean(String name, String phone, String address, String adrid) {
                this.name = name;
                this.phone = phone;
                this.address = address;
                this.adrid = adrid;
            }

            public String getAdrid() {
                return adrid;
            }

            public String getName() {
                return name;
            }

            public String getPhone() {
                return phone;
            }

            public AddressEntity.AresBean getPro() {
                return pro;
            }

            public AddressEntity.AresBean getCity() {
                return city;
            }

            public AddressEntity.AresBean getCountry() {
                return country;
            }

            public String getAddress() {
                return address;
            }
        }
    }
}
