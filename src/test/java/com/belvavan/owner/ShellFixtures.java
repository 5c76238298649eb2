package com.belvavan.owner;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.belvavan.server.Store;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test steps for the app's start and account screens: accounts in the backend stand-in, typing,
 * and waiting on the app's clock for the next screen.
 */
public final class ShellFixtures {

    /** An account in the stand-in with this password; nobody is logged in on this device. */
    public static Store.Account account(String password) {
        Store store = TestBackend.get().store;
        Store.Account account = new Store.Account();
        account.id = store.newId();
        account.phone = "137" + String.format("%08d", Integer.parseInt(account.id));
        account.name = "王师傅";
        account.password = password;
        store.accounts.put(account.phone, account);
        return account;
    }

    /** A phone number no account has. */
    public static String newPhone() {
        return "136" + String.format("%08d", Integer.parseInt(TestBackend.get().store.newId()));
    }

    /** A form POST to the backend stand-in as another client would send it; the reply's body. */
    public static String post(String path, String form) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(TestBackend.get().url() + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            in.transferTo(body);
            return body.toString(StandardCharsets.UTF_8);
        }
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Runs the app's clock a little at a time, with real time between for the backend's replies,
     * until a screen is started (at most 20 s of the app's clock); the intent that started it.
     */
    public static Intent nextScreen() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int step = 0; step < 200; step++) {
            looper.idleFor(Duration.ofMillis(100));
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started != null) {
                return started;
            }
            pause();
        }
        fail("no screen was started");
        return null;
    }

    /** The next screen started, which must be of this class. */
    public static Intent nextScreen(Class<? extends Activity> screen) {
        Intent started = nextScreen();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return started;
    }

    /** Runs the app's clock for this long (with real time for replies); no screen is started. */
    public static void noScreenFor(long millis) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (long waited = 0; waited < millis; waited += 100) {
            looper.idleFor(Duration.ofMillis(100));
            pause();
        }
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private static void pause() {
        try {
            Thread.sleep(5);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
