/*
 * Keeps the application instance in a static field set in onCreate, so getInstance returns null
 * until that runs; the debug flag and typeface are shared statics.
 */
package com.belvavan.owner.base;

import android.graphics.Typeface;
import android.support.multidex.MultiDexApplication;

public class BaseApplication extends MultiDexApplication {
    /**
     * 是否开启debug模式
     */
    public static boolean isDebugMode = true;
    public static Typeface appTypeface;
    private static BaseApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static BaseApplication getInstance() {
        return instance;
    }
}
