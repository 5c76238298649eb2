package com.belvavan.owner.owner.utils;

import android.content.Context;

/**
 * Settings of the device rather than of the login: KEYS names the switches kept in the user's
 * preferences that outlive a logout (0 fingerprint unlock, 1 gesture unlock), and save keeps the
 * home screen's state.
 */
public class SettingKeys {
    public static final String[] KEYS = {"setting_fingerprint", "setting_gesture"};

    private static final String FILE = "settings";

    /**
     * Keeps how Home was last shown: 0 opened as usual, 1 turned to the car tab after a grab.
     */
    public static void save(Context context, int homeState) {
        context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE).edit()
                .putInt("home_state", homeState).apply();
    }
}
