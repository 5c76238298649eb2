/*
 * Static accessors that return the device model, manufacturer and brand strings from
 * android.os.Build.
 */
package com.belvavan.owner.utils;

import android.os.Build;

public class MobilePhoneUtils {
    // 获取设备的型号
    public static String getPhoneModel(){
        return Build.MODEL;
    }
    // 获取设备的生产厂商
    public static String getPhoneManufacturer(){
        return Build.MANUFACTURER;
    }
    // 获取设备的品牌
    public static String getPhoneBrand(){
        return Build.BRAND;
    }
}
