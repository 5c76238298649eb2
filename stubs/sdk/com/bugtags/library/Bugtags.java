// Stand-in for the Bugtags SDK (com.bugtags.library), not the real SDK.
// No reporting: it only keeps the invocation event (0 none, 1 shake, 2 bubble) set by start or
// setInvocationEvent; the lifecycle and touch hooks do nothing.
package com.bugtags.library;

import android.app.Activity;
import android.app.Application;
import android.view.MotionEvent;

public class Bugtags {

    private static int invocationEvent;

    private Bugtags() {
    }

    public static void start(String appKey, Application application, int event, BugtagsOptions options) {
        invocationEvent = event;
    }

    public static int currentInvocationEvent() {
        return invocationEvent;
    }

    public static void setInvocationEvent(int event) {
        invocationEvent = event;
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onDispatchTouchEvent(Activity activity, MotionEvent event) {
    }
}
