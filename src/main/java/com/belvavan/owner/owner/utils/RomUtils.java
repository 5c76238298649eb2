package com.belvavan.owner.owner.utils;

import android.os.Build;

/**
 * Which maker's system the phone runs, where the launcher badge works differently.
 */
public class RomUtils {
    public static final String SYS_MIUI = "sys_miui";
    public static final String SYS_OTHER = "sys_other";

    /**
     * SYS_MIUI on a Xiaomi phone, else SYS_OTHER.
     */
    public static String getRomType() {
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER) ? SYS_MIUI : SYS_OTHER;
    }
}
