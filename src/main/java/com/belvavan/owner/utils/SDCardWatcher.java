package com.belvavan.owner.utils;

import android.os.Environment;

/**
 * 存储卡状态
 */
public class SDCardWatcher {
    /**
     * True when the external storage is mounted and writable.
     */
    public static boolean isHasSdcard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
