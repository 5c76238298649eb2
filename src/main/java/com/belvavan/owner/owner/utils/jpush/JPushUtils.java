package com.belvavan.owner.owner.utils.jpush;

import android.content.Context;

/**
 * What JPush told the app about this device.
 */
public class JPushUtils {
    private static final String FILE = "jpush";

    /**
     * Keeps the registration id JPush gave this device.
     */
    public static void saveRegistrationId(Context context, String registrationId) {
        context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE).edit()
                .putString("registrationId", registrationId).apply();
    }
}
