/*
 * Keeps the signed-in user's id, token, phone, certification status and logged-in flag as keys in
 * one private preferences file named "user", reached through the application context. Each getter
 * returns "" or false when nothing was saved. Each saver writes with apply, so the next read sees
 * the value at once while the disk write happens later. getBoolean and putBoolean reach any other
 * key of the same file, and clear removes every key in it.
 */
package com.belvavan.owner.owner.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in user, kept in the app's preferences: id, login token, phone, certification
 * status and whether a login is in force.
 */
public class UserUtils {
    private static final String FILE = "user";

    /**
     * The application context is used, so a caller may pass an Activity without this class holding
     * on to it; every method comes through here, so all of them share the one "user" file.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static String getUserId(Context context) {
        return prefs(context).getString("userid", "");
    }

    public static void saveUserId(Context context, String userId) {
        prefs(context).edit().putString("userid", userId).apply();
    }

    public static String getToken(Context context) {
        return prefs(context).getString("token", "");
    }

    public static void saveToken(Context context, String token) {
        prefs(context).edit().putString("token", token).apply();
    }

    public static String getPhone(Context context) {
        return prefs(context).getString("phone", "");
    }

    public static void savePhone(Context context, String phone) {
        prefs(context).edit().putString("phone", phone).apply();
    }

    /**
     * The owner's certification status: "1" once certified.
     */
    public static String getStatus(Context context) {
        return prefs(context).getString("status", "");
    }

    public static void saveStatus(Context context, String status) {
        prefs(context).edit().putString("status", status).apply();
    }

    public static boolean isLoggedIn(Context context) {
        return prefs(context).getBoolean("loggedIn", false);
    }

    public static void setLoggedIn(Context context, boolean loggedIn) {
        prefs(context).edit().putBoolean("loggedIn", loggedIn).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    /**
     * Forgets everything stored for the user.
     */
    public static void clear(Context context) {
        // This also removes any key written with putBoolean, since all of them live in this file;
        // it uses apply, so reads right after already see nothing.
        prefs(context).edit().clear().apply();
    }
}
