package com.belvavan.owner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.belvavan.owner.owner.constants.AppConstants;
import com.belvavan.owner.owner.home.HomeActivity;
import com.belvavan.owner.owner.home.mine.MineFixtures;
import com.belvavan.owner.owner.utils.UserUtils;
import com.belvavan.owner.owner.view.ShareDialog;
import com.belvavan.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.belvavan.owner.ShellFixtures.nextScreen;
import static com.belvavan.owner.ShellFixtures.noScreenFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private Store store;
    private Context app;

    @Before
    public void setUp() {
        store = TestBackend.get().store;
        app = RuntimeEnvironment.getApplication();
    }

    /** Opens the splash, once the share data it fetches on opening is in. */
    private static SplashActivity launch() {
        // Cleared first so that the wait below ends only once this launch's fetch has filled it
        // in, not on a value left over from an earlier launch in the same test.
        AppConstants.shareUrl = "";
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // idleUntil fails the test after ten seconds of real time if the share data never arrives.
        TestBackend.idleUntil(() -> !AppConstants.shareUrl.isEmpty());
        return splash;
    }

    @Test
    public void withAStoredTokenTheAppLogsInAgainAndOpensHome() {
        Store.Account owner = MineFixtures.signIn();
        SplashActivity splash = launch();
        nextScreen(HomeActivity.class);
        assertTrue(splash.isFinishing());
        assertEquals(owner.token, UserUtils.getToken(app));
        assertTrue(UserUtils.isLoggedIn(app));
        assertEquals("local-registration-id", store.shell.devices.get(owner.id));
    }

    @Test
    public void aTokenTheServerNoLongerTakesEndsTheSessionWhileALoginWithoutTokenGoesHome() {
        Store.Account owner = MineFixtures.signIn();
        // The store's token no longer matches the one kept on the device, as after a login
        // elsewhere.
        owner.token = "taken-over-by-another-login";
        launch();
        nextScreen(WelcomeActivity.class);
        assertFalse(UserUtils.isLoggedIn(app));
        assertEquals("", UserUtils.getToken(app));
        // The session's token and flag are cleared, but the phone stays for the next login.
        assertEquals(owner.phone, UserUtils.getPhone(app));

        // With the flag set and no token, the splash goes home without asking the server.
        UserUtils.setLoggedIn(app, true);
        launch();
        nextScreen(HomeActivity.class);
    }

    @Test
    public void theShareButtonHoldsTheSplashAndSharesWhatTheServerGave() {
        SplashActivity splash = launch();
        MineFixtures.click(splash, R.id.splash_btn_fenxiang);
        Intent share = nextScreen(ShareDialog.class);
        assertEquals(store.shell.shareActivityUrl, share.getStringExtra("shareUrl"));
        assertEquals(store.shell.shareImageUrl, share.getStringExtra("imageUrl"));
        assertEquals("示例货运车主版", share.getStringExtra("shareUrlTile"));

        // While sharing the splash stays; once shared it goes on after three seconds.
        noScreenFor(5000);
        // Only a result from the share dialog lets the splash continue to the guide pages.
        shadowOf(splash).receiveResult(share, Activity.RESULT_OK, null);
        nextScreen(WelcomeActivity.class);
    }

    @Test
    public void backingOutOfTheShareDialogStillGoesOn() {
        SplashActivity splash = launch();
        MineFixtures.click(splash, R.id.splash_btn_fenxiang);
        Intent share = nextScreen(ShareDialog.class);
        // A canceled share releases the splash just as a completed one does.
        shadowOf(splash).receiveResult(share, Activity.RESULT_CANCELED, null);
        nextScreen(WelcomeActivity.class);
    }
}
