package com.belvavan.owner.owner.home.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.belvavan.owner.owner.constants.AppConstants;
import com.belvavan.owner.owner.entity.AuthStateEntity;
import com.belvavan.owner.owner.home.mine.auth.AuthApi;
import com.belvavan.owner.owner.http.HttpCallback;
import com.belvavan.owner.owner.utils.UserUtils;

/**
 * The way into the "mine" pages: the login state and the owner's certification state that they
 * depend on, and the opening of a page with where it was opened from.
 */
public class MineNavigator {
    /**
     * Where the next page is opened from; it goes to that page as the "source" extra.
     */
    private static String source = "";

    /**
     * Reads the login state into AppConstants.loginState ("1" logged in, "0" not).
     */
    public static void init(Context context) {
        AppConstants.loginState = UserUtils.isLoggedIn(context) ? "1" : "0";
    }

    /**
     * Like init; when nobody is logged in it also asks the user to log in.
     */
    public void checkLogin(Activity activity) {
        init(activity);
        if (!AppConstants.loginState.equals("1")) {
            Toast.makeText(activity, "请先登录账号", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fetches the owner's certification state into AppConstants.authStatus and the stored user.
     */
    public static void refresh(final Context context) {
        if (!UserUtils.isLoggedIn(context)) {
            return;
        }
        final Context app = context.getApplicationContext();
        new AuthApi().getAuthState(UserUtils.getUserId(app), "0", new HttpCallback<AuthStateEntity>() {
            @Override
            public void onSuccess(AuthStateEntity entity, int code) {
                if ("0".equals(entity.getStatus()) && entity.getResult() != null
                        && !TextUtils.isEmpty(entity.getResult().getStatus())) {
                    AppConstants.authStatus = entity.getResult().getStatus();
                    UserUtils.saveStatus(app, AppConstants.authStatus);
                }
            }

            @Override
            public void onFailure(String message, int code) {
            }
        });
    }

    /**
     * A certification was submitted: it is under review until the server says otherwise.
     */
    public static void notifyAuthDone(Context context) {
        AppConstants.authStatus = "2";
        UserUtils.saveStatus(context, "2");
        refresh(context);
    }

    public void recordSource(String from) {
        source = from;
    }

    /**
     * Opens the page with the recorded source; a negative request code asks for no result.
     */
    public void navigateTo(Activity activity, Intent intent, int requestCode) {
        intent.putExtra("source", source);
        activity.startActivityForResult(intent, requestCode);
    }
}
