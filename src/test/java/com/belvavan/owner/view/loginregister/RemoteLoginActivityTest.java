/*
 * Checks that the remote-login notice can only be left through its button. The back key is not
 * consumed, and the button starts LoginActivity in a new task that clears the old one.
 */
package com.belvavan.owner.view.loginregister;

import android.content.Intent;
import android.view.KeyEvent;

import com.belvavan.owner.R;
import com.belvavan.owner.view.loginregister.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.belvavan.owner.Clicks.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RemoteLoginActivityTest {

    @Test
    public void onlyLeadsToANewLogin() {
        RemoteLoginActivity activity = Robolectric.buildActivity(RemoteLoginActivity.class).setup().get();
        // onKeyDown returns false for back, so the key is not reported as handled here.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        click(activity.findViewById(R.id.remote_btn));
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The flags must equal exactly NEW_TASK plus CLEAR_TASK, so any extra flag would fail this
        // check.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
    }
}
