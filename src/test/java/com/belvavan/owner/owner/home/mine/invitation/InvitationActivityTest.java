/*
 * Checks the invitation screen. The screen fetches its link from the backend, and the test polls
 * its private field through reflection until the link is set. Then the invite button must start
 * ShareDialog with a link ending in this owner's invite code, and the title's right button must
 * start the rules screen. That screen is then opened directly to check that it starts.
 */
package com.belvavan.owner.owner.home.mine.invitation;

import android.content.Intent;

import com.belvavan.owner.R;
import com.belvavan.owner.TestBackend;
import com.belvavan.owner.owner.home.mine.MineFixtures;
import com.belvavan.owner.owner.view.ShareDialog;
import com.belvavan.server.Store;

import org.junit.Test;

import java.lang.reflect.Field;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.belvavan.owner.owner.home.mine.MineFixtures.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InvitationActivityTest {
    /** The link the screen has from the server; null until it came. */
    private static String link(InvitationActivity invitation) {
        // Looks up the private field by name, so renaming it breaks this helper; the checked
        // exception is rethrown as IllegalStateException so the test fails at once.
        try {
            Field url = InvitationActivity.class.getDeclaredField("invitationUrl");
            url.setAccessible(true);
            return (String) url.get(invitation);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void theOwnerSharesTheOwnInvitationLinkAndReadsTheRules() {
        TestBackend.get();
        Store.Account owner = MineFixtures.signIn();
        InvitationActivity invitation = MineFixtures.open(InvitationActivity.class, null);
        TestBackend.idleUntil(() -> link(invitation) != null);

        click(invitation, R.id.invitation_button);
        Intent share = shadowOf(invitation).getNextStartedActivity();
        assertEquals(ShareDialog.class.getName(), share.getComponent().getClassName());
        // Reads the code from the backend store after the screen has loaded, so it is the code the
        // backend issued to this owner.
        assertTrue(share.getStringExtra("shareUrl").endsWith("/share/invite?code="
                + TestBackend.get().store.mine.inviteCodes.get(owner.id)));

        invitation.findViewById(R.id.title_view_rl_right).performClick();
        assertEquals(IncentiveSystemActivity.class.getName(),
                shadowOf(invitation).getNextStartedActivity().getComponent().getClassName());
        // getNextStartedActivity only records the intent, so the rules screen is built here on its
        // own to check that it starts.
        MineFixtures.open(IncentiveSystemActivity.class, null);
    }
}
