// Stand-in for the Baidu location SDK (com.baidu.location), not the real SDK.
// One location fix; the stand-in LocationClient fills it from LocalLocationConfig.
package com.baidu.location;

public class BDLocation {

    public static final int TypeGpsLocation = 61;
    public static final int TypeNetWorkLocation = 161;

    private double latitude;
    private double longitude;
    private int locType;
    private Address address = new Address(null, null, null, null, null);

    /** A network fix at the configured place, as the stand-in client reports it. */
    static BDLocation fromConfig() {
        BDLocation location = new BDLocation();
        location.latitude = LocalLocationConfig.latitude();
        location.longitude = LocalLocationConfig.longitude();
        location.locType = TypeNetWorkLocation;
        location.address = new Address(LocalLocationConfig.address(), LocalLocationConfig.province(),
                LocalLocationConfig.city(), LocalLocationConfig.district(), LocalLocationConfig.street());
        return location;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** Heading in degrees; the stand-in reports 0 (not moving). */
    public float getDirection() {
        return 0f;
    }

    /** TypeNetWorkLocation for fixes from the stand-in client. */
    public int getLocType() {
        return locType;
    }

    public Address getAddress() {
        return address;
    }

    public String getAddrStr() {
        return address.address;
    }

    public String getProvince() {
        return address.province;
    }

    public String getCity() {
        return address.city;
    }

    public String getDistrict() {
        return address.district;
    }

    public String getStreet() {
        return address.street;
    }
}
