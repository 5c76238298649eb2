package com.belvavan.owner.owner.utils;

import android.content.Context;

import com.belvavan.owner.owner.entity.LoginEntity;

/**
 * The login session in the user's preferences: kept when a login succeeds, dropped when the server
 * no longer takes it.
 */
public class LoginSessionUtils {

    /**
     * Keeps the account that logged in with this phone: its id, token and certification status.
     */
    public static void saveLogin(Context context, String phone, LoginEntity entity) {
        UserUtils.saveUserId(context, entity.getResult().getId());
        UserUtils.saveToken(context, entity.getResult().getToken());
        UserUtils.savePhone(context, phone);
        UserUtils.saveStatus(context, entity.getResult().getStatus());
        UserUtils.setLoggedIn(context, true);
    }

    /**
     * Drops the session (id, token, status) and marks nobody logged in; the phone stays to fill in
     * the next login.
     */
    public static void clear(Context context) {
        UserUtils.saveUserId(context, "");
        UserUtils.saveToken(context, "");
        UserUtils.saveStatus(context, "");
        UserUtils.setLoggedIn(context, false);
    }
}
