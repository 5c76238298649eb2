// Part of the stand-in for the Baidu location/map SDK (com.baidu.*), not a class of the real SDK.
// The one place the stand-ins read "where the device is" from: Java system properties
// belvavan.location.{lat,lng,province,city,district,street,address}, read on every call, with
// defaults at Tian'anmen, Beijing. Unparsable numbers fall back to the defaults.
package com.baidu.location;

public final class LocalLocationConfig {

    private LocalLocationConfig() {
    }

    public static double latitude() {
        return number("belvavan.location.lat", 39.908823);
    }

    public static double longitude() {
        return number("belvavan.location.lng", 116.39747);
    }

    public static String city() {
        return text("belvavan.location.city", "北京市");
    }

    public static String province() {
        return text("belvavan.location.province", city());
    }

    public static String district() {
        return text("belvavan.location.district", "东城区");
    }

    public static String street() {
        return text("belvavan.location.street", "东长安街");
    }

    public static String address() {
        return text("belvavan.location.address", city() + district() + street());
    }

    private static String text(String key, String fallback) {
        String value = System.getProperty(key);
        return value == null || value.trim().isEmpty() ? fallback : value.trim();
    }

    private static double number(String key, double fallback) {
        try {
            return Double.parseDouble(System.getProperty(key, "").trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
