// Stand-in for the JPush SDK (cn.jpush.android), not the real SDK.
// No push service here: init/setDebugMode do nothing, the registration id is a fixed local value,
// and setAliasAndTags keeps the alias and tags this device is known by (getAlias/getTags) and
// answers its callback (on the main thread) with success for what it got.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;

public class JPushInterface {

    private static final String REGISTRATION_ID = "local-registration-id";
    private static String alias;
    private static Set<String> tags;

    private JPushInterface() {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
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
