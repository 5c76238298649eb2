// Stand-in for the Baidu location SDK (com.baidu.location), not the real SDK.
// The structured address of a BDLocation.
package com.baidu.location;

public class Address {
    public final String address;
    public final String province;
    public final String city;
    public final String district;
    public final String street;

    Address(String address, String province, String city, String district, String street) {
        this.address = address;
        this.province = province;
        this.city = city;
        this.district = district;
        this.street = street;
    }
}
