/*
 * Tests of the guide pages, each building WelcomeActivity directly with Robolectric. Clicks are
 * checked through the intents the activity started for a result, and the outcomes are fed back
 * with receiveResult to see whether the pages close. A guest can also skip straight to home
 * without an account.
 */
package com.belvavan.owner;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.belvavan.owner.owner.home.HomeActivity;
import com.belvavan.owner.owner.home.mine.login.LoginActivity;
import com.belvavan.owner.owner.home.mine.register.RegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static com.belvavan.owner.owner.home.mine.MineFixtures.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Test
    public void theGuidePagesLeadToRegisteringOrLoggingInAndCloseOnceEitherSucceeded() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The carousel must hold at least three guide pages.
        assertTrue(((ViewPager) welcome.findViewById(R.id.vp_view_carousel)).getAdapter().getCount() >= 3);
        // The row of test buttons stays hidden.
        assertEquals(View.GONE, welcome.findViewById(R.id.welcome_ll_btn_test).getVisibility());

        click(welcome, R.id.welcome_btn_register);
        // Register and login are both started for a result, so the guide pages learn how each
        // ended.
        ShadowActivity.IntentForResult register = shadowOf(welcome).getNextStartedActivityForResult();
        assertEquals(RegisterActivity.class.getName(), register.intent.getComponent().getClassName());
        click(welcome, R.id.welcome_ll_login);
        ShadowActivity.IntentForResult login = shadowOf(welcome).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());

        // A canceled registration leaves the pages open, while a successful login closes them.
        shadowOf(welcome).receiveResult(register.intent, Activity.RESULT_CANCELED, null);
        assertFalse(welcome.isFinishing());
        shadowOf(welcome).receiveResult(login.intent, Activity.RESULT_OK, null);
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void aGuestLooksAroundAtHomeWithoutAnAccount() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        click(welcome, R.id.welcome_ll_look);
        assertEquals(HomeActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
        // The guest path also sets RESULT_OK as it finishes.
        assertEquals(Activity.RESULT_OK, shadowOf(welcome).getResultCode());
    }
}
