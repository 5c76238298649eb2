package com.belvavan.owner;

import android.os.Looper;
import android.view.View;

import java.lang.reflect.Field;

import static org.robolectric.Shadows.shadowOf;

/**
 * Clicks for the older version's screens, whose views get their listeners from xUtils @Event.
 * xUtils drops a click that comes within 300 ms of the one before (a static time); the test
 * clock does not move between clicks, so the time is cleared before each click.
 */
public final class Clicks {
    public static void click(View view) {
        try {
            Field last = Class.forName("org.xutils.view.EventListenerManager$DynamicHandler")
                    .getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, Long.MIN_VALUE / 2);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
