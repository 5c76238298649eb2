/*
 * Read-only holder of an earlier certification reply: status and message wrap one result holding
 * the region code, company, address, contact person and phone, and the owner's name and ID number,
 * all as strings.
 */
package com.belvavan.owner.entity;

/**
 * The certification data the owner submitted earlier, to fill the form again.
 */
public class AuthInfoEntity {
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
        /**
         * areaCode is a string, so a code with leading zeros keeps them.
         */
        private String areaCode;
        private String companyName;
        private String address;
        private String contactsPhone;
        private String contacts;
        private String name;
        /**
         * identity_num keeps its underscore, unlike the camel-case fields beside it, and its
         * getter repeats it as getIdentity_num.
         */
        private String identity_num;

        public String getAreaCode() {
            return areaCode;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getAddress() {
            return address;
        }

        public String getContactsPhone() {
            return contactsPhone;
        }

        public String getContacts() {
            return contacts;
        }

        public String getName() {
            return name;
        }

        public String getIdentity_num() {
            return identity_num;
        }
    }
}
