package com.belvavan.owner;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): starts the backend stand-in and the program as its host does, the
 * manifest's launcher activity from its launch intent (or the registered activity that the system
 * property "start" names, from an intent for it), lets each screen run its course on the app's
 * clock and follows every screen it opens, printing each one with the texts it shows. As a test it
 * checks that a fresh install started from the launcher ends on the guide pages.
 */
@RunWith(RobolectricTestRunner.class)
public class StartProgram {
    /** How long (on the app's clock) a screen is given to open the next one. */
    private static final long SCREEN_MILLIS = 10000;
    private static final long STEP_MILLIS = 100;

    @Test
    public void aFreshInstallStartsOnTheGuidePages() throws Exception {
        System.out.println("backend stand-in: " + TestBackend.get().url());
        Context app = RuntimeEnvironment.getApplication();
        String start = System.getProperty("start", "");
        Intent launch = start.isEmpty() ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent().setComponent(new ComponentName(app.getPackageName(), start));
        assertNotNull(start + " is not registered in the manifest", app.getPackageManager().resolveActivity(launch, 0));
        Activity screen = open(launch);
        Activity last = screen;
        while (screen != null) {
            last = screen;
            screen = next();
        }
        if (start.isEmpty()) {
            assertEquals(WelcomeActivity.class, last.getClass());
        }
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== " + type.getName());
        for (String text : texts(screen.getWindow().getDecorView())) {
            System.out.println("   " + text);
        }
        return screen;
    }

    /**
     * Runs the app's clock, a step at a time with real time between for the backend's replies,
     * until a screen is started; null when none is within SCREEN_MILLIS.
     */
    private static Activity next() throws Exception {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (long waited = 0; waited < SCREEN_MILLIS; waited += STEP_MILLIS) {
            looper.idleFor(Duration.ofMillis(STEP_MILLIS));
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started != null) {
                return open(started);
            }
            Thread.sleep(10);
        }
        return null;
    }

    /** The texts of the shown views, in layout order; an empty field shows its hint. */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (!view.isShown()) {
            return texts;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            if (textView.getText().length() > 0) {
                texts.add(textView.getText().toString());
            } else if (textView.getHint() != null && textView.getHint().length() > 0) {
                texts.add("[" + textView.getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
