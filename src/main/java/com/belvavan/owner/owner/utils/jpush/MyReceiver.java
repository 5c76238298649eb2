/*
 * Handles JPush broadcasts by action inside one try that logs any failure. A registration
 * broadcast saves the registration id. Custom messages and received notifications parse the EXTRA
 * JSON: a code of "100" opens RemoteLoginActivity with the whole bundle. Any other code increments
 * the shared static AppConstants.badgeCount and applies it to the launcher icon, and when the ROM
 * type is MIUI it also starts BadgeIntentService with that count. Opened notifications are
 * recorded, and other actions are only logged.
 */
package com.belvavan.owner.owner.utils.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.belvavan.owner.base.utils.Logger;
import com.belvavan.owner.base.utils.Notifier;
import com.belvavan.owner.owner.constants.AppConstants;
import com.belvavan.owner.owner.home.mine.login.RemoteLoginActivity;
import com.belvavan.owner.owner.utils.BadgeIntentService;
import com.belvavan.owner.owner.utils.RomUtils;

import java.util.Iterator;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
    private static final String LOG_TAG = "JIGUANG-Example";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any exception in the dispatch below is caught and logged, including one thrown by a null
        // bundle.
        try {
            Bundle bundle = intent.getExtras();
            // Every action's extras are logged before dispatch, so a bundle that cannot be read
            // fails here, before any branch runs.
            Logger.i(LOG_TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + extrasToString(bundle));

            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Logger.i(LOG_TAG, "[MyReceiver] 接收Registration Id : " + regId);
                JPushUtils.saveRegistrationId(context, regId);
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Log.d(LOG_TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                // EXTRA must be a JSON object with a "code" value. Bad JSON or a missing code
                // throws JSONException, which is caught below, so neither the login screen nor the
                // badge changes.
                String msg = bundle.getString("cn.jpush.android.EXTRA");
                //是否在其他地方登录  code=100
                try {
                    JSONObject jsonObject = new JSONObject(msg);
                    String s = jsonObject.getString("code");
                    // Example: {"code":"100"} opens the remote-login screen, while {"code":"200"}
                    // raises the badge count, for instance from 3 to 4.
                    if (s.equals("100")) {
                        Intent intent1 = new Intent(context, RemoteLoginActivity.class);
                        intent1.putExtras(bundle);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // This setFlags replaces the previous one, leaving NEW_TASK together with
                        // CLEAR_TOP. NEW_TASK is required because a receiver's context is not an
                        // Activity.
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent1);
                    }else {
                        // The static counter is raised once for each message whose code is not
                        // "100"; nothing in this file lowers it.
                        AppConstants.badgeCount++;
                        ShortcutBadger.applyCount(context, AppConstants.badgeCount);
                        if (RomUtils.getRomType() == "sys_miui") {
                            // On MIUI the count is also sent through BadgeIntentService, which
                            // attaches it to a posted notification.
                            context.startService(new Intent(context, BadgeIntentService.class).putExtra("badgeCount", AppConstants.badgeCount));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Logger.i(LOG_TAG, "[MyReceiver] 接收到推送下来的通知");
                Notifier.record(context, "通知");
                // The same code check and badge update as for custom messages, applied to
                // notifications that arrive.
                String msg = bundle.getString("cn.jpush.android.EXTRA");
                //是否在其他地方登录  code=100
                try {
                    JSONObject jsonObject = new JSONObject(msg);
                    String s = jsonObject.getString("code");
                    if (s.equals("100")){
                        Intent intent1 = new Intent(context, RemoteLoginActivity.class);
                        intent1.putExtras(bundle);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent1);
                    }else {
                        AppConstants.badgeCount++;
                        ShortcutBadger.applyCount(context, AppConstants.badgeCount);
                        if (RomUtils.getRomType() == "sys_miui") {
                            context.startService(new Intent(context, BadgeIntentService.class).putExtra("badgeCount", AppConstants.badgeCount));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Logger.i(LOG_TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + bundle.getInt("cn.jpush.android.NOTIFICATION_ID"));
                Notifier.record(context, "通知");
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Logger.i(LOG_TAG, "[MyReceiver] 用户点击打开了通知");
                Notifier.record(context, "通知");
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Logger.i(LOG_TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // The value is false when the extra is missing.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Logger.w(LOG_TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Logger.i(LOG_TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
            Log.e(LOG_TAG, "[MyReceiver] onReceive failed - " + intent.getAction(), e);

        }

    }

    // 将所有的 intent extra 数据拼成字符串
    private static String extrasToString(Bundle bundle) {
        // One line is written per bundle key. NOTIFICATION_ID is read as an int and
        // CONNECTION_CHANGE as a boolean, matching how they are stored, and the other keys are
        // read as strings.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:").append(key).append(", value:").append(bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:").append(key).append(", value:").append(bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty or missing EXTRA is skipped with a verbose log, so no line is added for
                // it.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Logger.v(LOG_TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    // EXTRA is expanded into one line per JSON key. If parsing fails, an error is
                    // logged and the loop moves on to the next bundle key.
                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:").append(key).append(", value: [").append(myKey).append(" - ").append(json.optString(myKey)).append("]");
                    }
                } catch (JSONException e) {
                    Logger.e(LOG_TAG, "Get message extra JSON error!");
                }

            } else {
                // Bundle.getString returns null for a value that is not a String, so such a key is
                // logged with the value null.
                sb.append("\nkey:").append(key).append(", value:").append(bundle.getString(key));
            }
        }
        return sb.toString();
    }

}
