package com.belvavan.owner.owner.entity;

import java.util.List;

/**
 * A contact address of a yellow-page entry with its phones, as the address editor keeps it.
 */
public class YellowAddress {
    private String address;
    private List<String> phones;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public List<String> getPhones() {
        return phones;
    }

    public void setPhones(List<String> phones) {
        this.phones = phones;
    }
}
