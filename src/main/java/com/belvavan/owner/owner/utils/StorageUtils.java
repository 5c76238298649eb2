package com.belvavan.owner.owner.utils;

import android.os.Environment;

/**
 * The state of the shared (external) storage.
 */
public class StorageUtils {

    /**
     * True when the external storage is mounted and writable.
     */
    public static boolean isExternalStorageAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
