package com.belvavan.owner.owner.home.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import com.belvavan.owner.TestBackend;
import com.belvavan.owner.owner.utils.UserUtils;
import com.belvavan.server.Store;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test data and steps for the "mine" pages: a signed-in owner in the backend stand-in, clicks,
 * and photos as the photo picker returns them.
 */
public final class MineFixtures {
    /** A new account in the stand-in whose id, token and phone the app keeps as the signed-in user. */
    public static Store.Account signIn() {
        Store store = TestBackend.get().store;
        Store.Account owner = new Store.Account();
        owner.id = store.newId();
        owner.phone = "139" + String.format("%08d", Integer.parseInt(owner.id));
        owner.name = "李师傅";
        owner.password = "abc123";
        owner.token = store.newToken();
        store.accounts.put(owner.phone, owner);
        UserUtils.saveUserId(RuntimeEnvironment.getApplication(), owner.id);
        UserUtils.saveToken(RuntimeEnvironment.getApplication(), owner.token);
        UserUtils.savePhone(RuntimeEnvironment.getApplication(), owner.phone);
        UserUtils.setLoggedIn(RuntimeEnvironment.getApplication(), true);
        return owner;
    }

    public static <T extends Activity> T open(Class<T> screen, Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Opens the screen that the activity started last, with the extras it was given. */
    public static <T extends Activity> T openStarted(Activity from, Class<T> screen) {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    /**
     * Clicks the view and lets the main looper run: ButterKnife's click listeners take no second
     * click until a runnable they post has run.
     */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Hands what the finished child screen returned to the screen that started it. */
    public static void returnTo(Activity parent, Activity child) {
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /**
     * Clicks the view that opens the photo picker, and answers it with a small JPEG as the picker
     * returns one.
     */
    public static File pickPhoto(Activity activity, int id, String name) throws IOException {
        click(activity, id);
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.belvavan.owner.owner.view.ImageSelectDialog", picker.getComponent().getClassName());
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("path", file.getPath()));
        return file;
    }
}
