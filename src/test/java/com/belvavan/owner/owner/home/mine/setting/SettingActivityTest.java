/*
 * Checks that the settings screen has its title and that each of three rows starts the expected
 * screen, comparing the class names of the started intents.
 */
package com.belvavan.owner.owner.home.mine.setting;

import com.belvavan.owner.R;
import com.belvavan.owner.base.view.TitleView;
import com.belvavan.owner.owner.home.mine.MineFixtures;
import com.belvavan.owner.owner.home.mine.setting.changephone.IdentifyPsdActivity;
import com.belvavan.owner.owner.home.mine.setting.changepsd.ChangePsdActivity;
import com.belvavan.owner.owner.home.mine.setting.feedback.FeedBackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.belvavan.owner.owner.home.mine.MineFixtures.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * Taps a row and returns the class name of the activity it started. Robolectric removes that
     * intent from its queue, so each call sees only its own tap.
     */
    private static String opened(SettingActivity screen, int id) {
        click(screen, id);
        return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void settingsLeadToThePasswordThePhoneNumberAndFeedback() {
        MineFixtures.signIn();
        SettingActivity screen = MineFixtures.open(SettingActivity.class, null);
        // The title is read from the TitleView.
        assertEquals("设置", ((TitleView) screen.findViewById(R.id.setting_title)).getTitle());
        assertEquals(ChangePsdActivity.class.getName(), opened(screen, R.id.setting_tv_change_psd));
        assertEquals(IdentifyPsdActivity.class.getName(), opened(screen, R.id.setting_tv_change_phone));
        assertEquals(FeedBackActivity.class.getName(), opened(screen, R.id.setting_tv_feedback));
    }
}
