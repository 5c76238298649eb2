package com.belvavan.owner.entity;

import java.util.List;

/**
 * 联系地址: an address and its phones, as the contact editor keeps them and sends them (JSON).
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
