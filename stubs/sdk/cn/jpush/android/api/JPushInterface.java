// Stand-in for the JPush SDK (cn.jpush.android), not the real SDK.
// No push service here: setDebugMode does nothing, the registration id is a fixed local value that
// init announces to the app's receivers (as the SDK does once it has registered), setAliasAndTags
// keeps the alias and tags this device is known by (getAlias/getTags) and answers its callback (on
// the main thread) with success for what it got. With no push server to hear from, it delivers the
// custom messages it is given (deliverMessage) to the app's receivers, as the SDK delivers pushes.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;

public class JPushInterface {

    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static final String REGISTRATION_ID = "local-registration-id";
    private static String alias;
    private static Set<String> tags;

    private JPushInterface() {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
        context.sendBroadcast(new Intent(ACTION_REGISTRATION_ID).setPackage(context.getPackageName())
                .putExtra(EXTRA_REGISTRATION_ID, REGISTRATION_ID));
    }

    /**
     * Delivers a custom message to the app's receivers: the message and its extras (a JSON
     * object), as a push reaches the device.
     */
    public static void deliverMessage(Context context, String message, String extras) {
        context.sendBroadcast(new Intent(ACTION_MESSAGE_RECEIVED).setPackage(context.getPackageName())
                .putExtra(EXTRA_MESSAGE, message).putExtra(EXTRA_EXTRA, extras));
    }

    public static String getRegistrationID(Context context) {
        return REGISTRATION_ID;
    }

    public static void setAliasAndTags(Context context, final String alias, final Set<String> tags,
                                       final TagAliasCallback callback) {
        JPushInterface.alias = alias;
        JPushInterface.tags = tags;
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(0, alias, tags);
            }
        });
    }

    /** The alias this device was last given; null when none was set. */
    public static String getAlias() {
        return alias;
    }

    /** The tags this device was last given; null when none were set. */
    public static Set<String> getTags() {
        return tags;
    }
}
