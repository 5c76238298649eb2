/*
 * Thin static wrappers over android.util.Log, each passing its tag and message straight through at
 * its own level.
 */
package com.belvavan.owner.base.utils;

import android.util.Log;

/**
 * Log output, one tag per caller; log(msg) uses the app's tag.
 */
public class Logger {
    private static final String TAG = "owner";

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void v(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    /**
     * The only method without a tag parameter, and the only one at debug level.
     */
    public static void log(String msg) {
        Log.d(TAG, msg);
    }
}
