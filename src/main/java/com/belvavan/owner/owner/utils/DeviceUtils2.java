package com.belvavan.owner.owner.utils;

import android.os.Build;

/**
 * What the screens need to know of the device.
 */
public class DeviceUtils2 {

    /**
     * The brand the device reports, e.g. "OPPO", "HONOR".
     */
    public static String getDeviceBrand() {
        return Build.BRAND;
    }
}
