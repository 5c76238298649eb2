/*
 * Tests the change-password screen against an account from OldOwners.signedIn. The type helper
 * fills the old password, the new one and its repeat. The submit button starts disabled and is
 * enabled once all three are filled. On success the screen finishes and the account holds the MD5
 * of the new password. A mismatched repeat shows a hint at once, and that hint hides when the
 * repeat is corrected. A wrong old password shows a second hint after the backend answers and
 * leaves the stored hash unchanged.
 */
package com.belvavan.owner.view.mine.tochange;

import android.app.Application;
import android.view.View;
import android.widget.EditText;

import com.belvavan.owner.OldOwners;
import com.belvavan.owner.R;
import com.belvavan.owner.TestBackend;
import com.belvavan.owner.utils.EncryptionUtils;
import com.belvavan.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.belvavan.owner.Clicks.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Changing the login password with the old one (RememberPWDActivity). */
@RunWith(RobolectricTestRunner.class)
public class RememberPWDActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void changesThePasswordAfterCheckingTheOldOne() {
        Store.Account account = OldOwners.signedIn(app, "123456");
        RememberPWDActivity activity = Robolectric.buildActivity(RememberPWDActivity.class).setup().get();
        type(activity, "123456", "abc789", "abc789");
        assertTrue(activity.findViewById(R.id.btn_changepwd_remember).isEnabled());
        click(activity.findViewById(R.id.btn_changepwd_remember));
        TestBackend.idleUntil(activity::isFinishing);
        // The store keeps passwords as MD5 hashes, so the expected value is hashed the same way.
        assertEquals(EncryptionUtils.MD5("abc789"), account.password);
    }

    @Test
    public void showsAWrongOldPasswordAndDifferentNewOnesWithoutChangingIt() {
        Store.Account account = OldOwners.signedIn(app, "123456");
        RememberPWDActivity activity = Robolectric.buildActivity(RememberPWDActivity.class).setup().get();
        assertFalse(activity.findViewById(R.id.btn_changepwd_remember).isEnabled());
        type(activity, "123456", "abc789", "abc788");
        click(activity.findViewById(R.id.btn_changepwd_remember));
        // The mismatch hint appears right after the click, with no wait, so this check runs before
        // anything is sent.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txt_changepwd_remember_newpwdjudge).getVisibility());
        ((EditText) activity.findViewById(R.id.edt_changepwd_newpwd_second)).setText("abc789");
        // The hint hides as soon as the repeat field's text matches; no click is needed.
        assertEquals(View.GONE, activity.findViewById(R.id.txt_changepwd_remember_newpwdjudge).getVisibility());

        ((EditText) activity.findViewById(R.id.edt_changepwd_remember)).setText("654321");
        click(activity.findViewById(R.id.btn_changepwd_remember));
        // The old password is checked by the backend, so the test waits for the judge hint to
        // become visible.
        TestBackend.idleUntil(() -> activity.findViewById(R.id.txt_changepwd_remember_judge).getVisibility() == View.VISIBLE);
        assertFalse(activity.isFinishing());
        // A refused change leaves the MD5 of the original password in place.
        assertEquals(EncryptionUtils.MD5("123456"), account.password);
    }

    private static void type(RememberPWDActivity activity, String old, String first, String second) {
        ((EditText) activity.findViewById(R.id.edt_changepwd_remember)).setText(old);
        ((EditText) activity.findViewById(R.id.edt_changepwd_newpwd_first)).setText(first);
        ((EditText) activity.findViewById(R.id.edt_changepwd_newpwd_second)).setText(second);
    }
}
