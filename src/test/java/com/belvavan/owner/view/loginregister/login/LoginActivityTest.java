/*
 * Drives LoginActivity under Robolectric against the test backend. It covers a successful login
 * that opens MenuActivity and leaves the id, token, state and push alias and tags behind, and two
 * refused logins that stay on the screen. It also covers the register and forgotten-password links
 * and when the login button is enabled. Accounts come from OldOwners, and each test reads its
 * results from SpUtils, the server store, toasts or the activity's started intents.
 */
package com.belvavan.owner.view.loginregister.login;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.belvavan.owner.OldOwners;
import com.belvavan.owner.R;
import com.belvavan.owner.TestBackend;
import com.belvavan.owner.utils.SpUtils;
import com.belvavan.owner.view.MenuActivity;
import com.belvavan.owner.view.loginregister.forget.ForgetFirstActivity;
import com.belvavan.owner.view.loginregister.register.RegisterFirstActivity;
import com.belvavan.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import cn.jpush.android.api.JPushInterface;

import static com.belvavan.owner.Clicks.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void logsInToTheTabsAndGivesThePushServiceTheAliasAndTags() {
        Store.Account account = OldOwners.create("123456");
        // The push registration id is stored under "regId" before the screen is built, so it is
        // already there when login runs.
        SpUtils.setRegId(app, "regId", JPushInterface.getRegistrationID(app));
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();

        ((EditText) activity.findViewById(R.id.edt_login_name)).setText(account.phone);
        ((EditText) activity.findViewById(R.id.edt_login_pwd)).setText("123456");
        click(activity.findViewById(R.id.btn_login_login));
        // Every assert below reads state written after the login reply, so the test holds until
        // the activity is finishing.
        TestBackend.idleUntil(activity::isFinishing);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MenuActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(account.id, SpUtils.getID(app, "personalid"));
        assertEquals(account.token, SpUtils.getToken(app, "token"));
        // A freshly created account reports state "0"; the certification tests expect "2" once
        // their forms are sent.
        assertEquals("0", SpUtils.getState(app));
        assertEquals("local-registration-id", JPushInterface.getAlias());
        assertEquals(Collections.singleton("andfixdemo"), JPushInterface.getTags());
        // The alias set on the push service and the one the server keeps for this owner are the
        // same string.
        assertEquals("local-registration-id", OldOwners.store().oldAccounts.owner(account).alias);
    }

    @Test
    public void refusesAWrongPasswordAndAnUnknownPhone() {
        Store.Account account = OldOwners.create("123456");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edt_login_name)).setText(account.phone);
        ((EditText) activity.findViewById(R.id.edt_login_pwd)).setText("654321");
        click(activity.findViewById(R.id.btn_login_login));
        // Waiting here makes the toast checked the answer to this attempt, not a later one.
        OldOwners.awaitReply();
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.edt_login_name)).setText(OldOwners.newPhone());
        click(activity.findViewById(R.id.btn_login_login));
        OldOwners.awaitReply();
        assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void opensRegistrationAndForgottenPasswordAndWaitsForBothFields() {
        // A phone saved under "telnum" pre-fills the name field when the screen starts.
        SpUtils.putTelNum(app, "telnum", "13800001234");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("13800001234", ((EditText) activity.findViewById(R.id.edt_login_name)).getText().toString());

        // Both links are asserted without waiting for any reply, so they open their screens
        // straight from the click.
        click(activity.findViewById(R.id.txt_login_new));
        assertEquals(RegisterFirstActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(activity.findViewById(R.id.txt_login_forget));
        Intent forget = shadowOf(activity).getNextStartedActivity();
        assertEquals(ForgetFirstActivity.class.getName(), forget.getComponent().getClassName());
        // The forgotten-password screen gets "out" as the string "false", not as a boolean extra.
        assertEquals("false", forget.getStringExtra("out"));
        // The name is pre-filled but the password is empty, so the button stays off until password
        // text is set.
        assertFalse(activity.findViewById(R.id.btn_login_login).isEnabled());
        ((EditText) activity.findViewById(R.id.edt_login_pwd)).setText("123456");
        assertTrue(activity.findViewById(R.id.btn_login_login).isEnabled());
    }
}
