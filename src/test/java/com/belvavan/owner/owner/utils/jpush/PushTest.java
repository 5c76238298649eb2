/*
 * Drives the push path end to end under Robolectric, from a real login on this device to a push
 * delivered back into the app. The first test logs in through the screen, posts a second login for
 * the same account with a different jpushid, and delivers the one push this device receives. It
 * then follows that push to RemoteLoginActivity and on to LoginActivity, checking which stored
 * user values survive. The second test checks that other pushes raise AppConstants.badgeCount and
 * that, when the manufacturer is Xiaomi, they start BadgeIntentService, whose notification is then
 * inspected.
 */
package com.belvavan.owner.owner.utils.jpush;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import cn.jpush.android.api.JPushInterface;

import com.belvavan.owner.R;
import com.belvavan.owner.ShellFixtures;
import com.belvavan.owner.TestBackend;
import com.belvavan.owner.owner.constants.AppConstants;
import com.belvavan.owner.owner.home.HomeActivity;
import com.belvavan.owner.owner.home.mine.login.LoginActivity;
import com.belvavan.owner.owner.home.mine.login.RemoteLoginActivity;
import com.belvavan.owner.owner.utils.BadgeIntentService;
import com.belvavan.owner.owner.utils.SettingKeys;
import com.belvavan.owner.owner.utils.UserUtils;
import com.belvavan.owner.owner.view.ClearEditText;
import com.belvavan.owner.owner.view.PasswordEditText;
import com.belvavan.server.Shell;
import com.belvavan.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.util.List;

import static com.belvavan.owner.ShellFixtures.nextScreen;
import static com.belvavan.owner.ShellFixtures.noScreenFor;
import static com.belvavan.owner.owner.home.mine.MineFixtures.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * Backend store whose shell records the pushes sent by each login; both fields are re-read
     * before every test.
     */
    private Store store;
    private Application app;

    @Before
    public void setUp() {
        store = TestBackend.get().store;
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void aLoginOnAnotherPhoneSendsThisOneBackToTheLogin() throws Exception {
        // The account's password is "abc123"; the login form below types its phone and that
        // password.
        Store.Account owner = ShellFixtures.account("abc123");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((ClearEditText) login.findViewById(R.id.login_cet_name)).getInputEditText().setText(owner.phone);
        ((PasswordEditText) login.findViewById(R.id.login_cet_password)).getPasswordET().setText("abc123");
        // Reaching HomeActivity is the sign that this first login succeeded and registered this
        // device's push id.
        click(login, R.id.login_btn_login);
        nextScreen(HomeActivity.class);
        // Turned on here so the end of the test can show that being logged out remotely leaves
        // this setting in place.
        UserUtils.putBoolean(app, SettingKeys.KEYS[1], true);

        // The same phone logs in with another jpushid, which is what makes the backend push a
        // notice to this device.
        ShellFixtures.post("/login/login", "phone=" + owner.phone + "&password=abc123&jpushid=other-phone&type=0");
        // Only pushes addressed to this device's registration id are taken, and exactly one is
        // expected.
        List<Shell.Push> pushes = store.shell.pushesTo(JPushInterface.getRegistrationID(app));
        assertEquals(1, pushes.size());
        // Hands the push's message and extras to the app as if JPush had received them.
        JPushInterface.deliverMessage(app, pushes.get(0).message, pushes.get(0).extras);
        Intent remote = nextScreen(RemoteLoginActivity.class);
        // The exact flag set is compared, so any added flag would fail the test.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, remote.getFlags());

        RemoteLoginActivity screen = Robolectric.buildActivity(RemoteLoginActivity.class, remote).setup().get();
        // The screen answers false to the back key.
        assertFalse(screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        click(screen, R.id.remote_btn);
        Intent again = nextScreen(LoginActivity.class);
        // CLEAR_TASK together with NEW_TASK starts the login on a fresh task.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, again.getFlags());
        // Logged out with the token emptied, while the phone and the setting turned on earlier are
        // kept.
        assertFalse(UserUtils.isLoggedIn(app));
        assertEquals("", UserUtils.getToken(app));
        assertEquals(owner.phone, UserUtils.getPhone(app));
        assertTrue(UserUtils.getBoolean(app, SettingKeys.KEYS[1]));
    }

    @Test
    public void otherPushesCountOnTheLauncherBadgeWhichMiuiShowsThroughANotification() {
        // badgeCount is a static counter, so it is reset to zero to make the counts below come out
        // as 1 and then 2.
        AppConstants.badgeCount = 0;
        // A push whose code is "1" is not a remote-login notice, so noScreenFor asserts that
        // nothing opens.
        JPushInterface.deliverMessage(app, "您有新的订单消息", "{\"code\":\"1\"}");
        noScreenFor(200);
        // JPush announced this device's registration id when the app started.
        assertEquals("local-registration-id", app.getSharedPreferences("jpush", Context.MODE_PRIVATE).getString("registrationId", ""));
        assertEquals(1, AppConstants.badgeCount);
        // Under the default manufacturer the count still rises, but no badge service is started.
        assertNull(shadowOf(app).getNextStartedService());

        // With the manufacturer reported as Xiaomi, the next push starts BadgeIntentService
        // carrying the running count: 1 from before plus this one gives 2.
        ShadowBuild.setManufacturer("Xiaomi");
        JPushInterface.deliverMessage(app, "您有新的订单消息", "{\"code\":\"1\"}");
        noScreenFor(200);
        Intent badge = shadowOf(app).getNextStartedService();
        assertEquals(BadgeIntentService.class.getName(), badge.getComponent().getClassName());
        assertEquals(2, badge.getIntExtra("badgeCount", 0));

        // The started intent is run through the service by hand, with start flags 0 and start id
        // 1.
        Robolectric.buildService(BadgeIntentService.class, badge).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Waits until the service has posted exactly one notification before reading it.
        TestBackend.idleUntil(() -> shadowOf(manager).size() == 1);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("新消息", shadowOf(notification).getContentTitle().toString());
    }
}
