/*
 * Robolectric tests of the drawer on the home screen, for a signed-in owner and for a guest. Each
 * test first writes what the backend should answer into the shared store: an account through
 * MineFixtures.signIn, plus certification, reviews and messages where needed. It then opens
 * HomeActivity through HomeActivityTest.open and drives it with clicks that also run the main
 * looper. Replies from the backend arrive later, so assertions wait with TestBackend.idleUntil,
 * and screens the drawer started are read from the application's or the activity's shadow.
 */
package com.belvavan.owner.owner.home.mine;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jauker.widget.BadgeView;
import com.willy.ratingbar.ScaleRatingBar;
import com.belvavan.owner.R;
import com.belvavan.owner.TestBackend;
import com.belvavan.owner.WelcomeActivity;
import com.belvavan.owner.base.view.TitleView;
import com.belvavan.owner.owner.home.HomeActivity;
import com.belvavan.owner.owner.home.HomeActivityTest;
import com.belvavan.owner.owner.home.mine.auth.AuthActivity;
import com.belvavan.owner.owner.home.mine.invitation.InvitationActivity;
import com.belvavan.owner.owner.home.mine.judge.JudgeActivity;
import com.belvavan.owner.owner.home.mine.message.MessageActivity;
import com.belvavan.owner.owner.home.mine.mineinformation.MyInformationActivity;
import com.belvavan.owner.owner.home.mine.payment.PayMentWalletActivity;
import com.belvavan.owner.owner.home.mine.setting.SettingActivity;
import com.belvavan.owner.owner.home.mine.usualproblem.UsualProblemActivity;
import com.belvavan.owner.owner.home.mine.wallet.MyWalletActivity;
import com.belvavan.server.Mine;
import com.belvavan.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static com.belvavan.owner.owner.home.mine.MineFixtures.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    private Store store;

    @Before
    public void setUp() {
        // The store the backend answers from; tests write into it before opening a screen so the
        // app's first requests already see the data.
        store = TestBackend.get().store;
    }

    /** Opens the drawer from the title bar's picture, as the owner does. */
    private static void openDrawer(HomeActivity home) {
        // The click on the title's left picture is followed by HomeActivityTest.slide, the same
        // step HomeActivityTest itself uses, so the drawer's views are in the state an owner sees
        // after opening it.
        click(home, R.id.title_view_rl_left);
        HomeActivityTest.slide(home);
    }

    /** The badge put on this view. */
    private static BadgeView badgeOn(View target) {
        // The badge is not a child of the target but a sibling added to the target's parent, so
        // the parent's children are searched. The first BadgeView found is returned, and a missing
        // one fails the test with an AssertionError instead of a null.
        ViewGroup holder = (ViewGroup) target.getParent();
        for (int i = 0; i < holder.getChildCount(); i++) {
            if (holder.getChildAt(i) instanceof BadgeView) {
                return (BadgeView) holder.getChildAt(i);
            }
        }
        throw new AssertionError("no badge");
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks the drawer entry; the screen it opened. */
    private static String opened(Activity activity, int id) {
        click(activity, id);
        // getNextStartedActivity removes the intent it returns, so consecutive calls to opened
        // each read the start caused by their own click. The application's shadow is used because
        // it records starts made from any context.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void theDrawerShowsTheOwnersProfileRatingAndUnreadMessages() {
        Store.Account owner = MineFixtures.signIn();
        // The certified state, car id and plate make the owner look fully certified to the profile
        // request the drawer sends.
        Mine.Auth auth = store.mine.auth(owner.id);
        auth.state = Mine.CERTIFIED;
        auth.carId = "car" + owner.id;
        // The plate is built from the zero-padded owner id, so each signed-in owner gets a
        // different one: id "7" gives 京M00007.
        auth.plateNumber = String.format("京M%05d", Integer.parseInt(owner.id));
        // Two reviews scored 4 and 5 average to 4.5, the value asserted for both the score text
        // and the rating bar. computeIfAbsent creates the owner's review list on the first score
        // and reuses it on the second.
        for (double score : new double[]{4, 5}) {
            Mine.Review review = new Mine.Review();
            review.score = score;
            store.mine.reviews.computeIfAbsent(owner.id, id -> new ArrayList<>()).add(review);
        }
        // Two messages sent to the owner are what the message badge must count as "2".
        store.mine.send(owner.id, new Mine.Message());
        store.mine.send(owner.id, new Mine.Message());

        HomeActivity home = HomeActivityTest.open();
        openDrawer(home);
        BadgeView messages = badgeOn(home.findViewById(R.id.btn_message));
        // Opening the drawer hides the rating row until the profile it asks for lands; the badge
        // may already show the count asked for when Home started (MineFragment.onResume).
        View rating = home.findViewById(R.id.re_ratingbar);
        // The badge count and the rating row come from separate requests, so the wait ends only
        // when both have landed; checking either alone could read the other before its reply.
        TestBackend.idleUntil(() -> "2".equals(messages.getText().toString()) && rating.getVisibility() == View.VISIBLE);
        assertEquals("李师傅", text(home, R.id.tv_name));
        assertEquals(owner.phone, text(home, R.id.tv_phone));
        // (4 + 5) / 2 = 4.5, shown as text.
        assertEquals("4.5", text(home, R.id.tv_code));
        assertEquals(View.VISIBLE, home.findViewById(R.id.re_ratingbar).getVisibility());
        assertEquals(4.5f, ((ScaleRatingBar) home.findViewById(R.id.simpleRatingBar)).getRating(), 0.01f);
        // With a signed-in owner the drawer hides its login button.
        assertEquals(View.GONE, home.findViewById(R.id.btn_unlogin).getVisibility());
        // Home's title shows a dot on the owner's picture.
        assertEquals(View.VISIBLE, badgeOn(((TitleView) home.findViewById(R.id.home_ac_title)).getLeftCIV()).getVisibility());
    }

    @Test
    public void theOwnersEntriesOpenTheirScreens() {
        // The entries are clicked without opening the drawer; performClick fires the listener
        // whether or not the drawer is shown.
        MineFixtures.signIn();
        HomeActivity home = HomeActivityTest.open();
        assertEquals(MyInformationActivity.class.getName(), opened(home, R.id.iv_icon));
        assertEquals(AuthActivity.class.getName(), opened(home, R.id.re_auth));
        assertEquals(MessageActivity.class.getName(), opened(home, R.id.re_messagecenter));
        assertEquals(MyWalletActivity.class.getName(), opened(home, R.id.re_mywallet));
        assertEquals(PayMentWalletActivity.class.getName(), opened(home, R.id.re_mypayfreight));
        assertEquals(InvitationActivity.class.getName(), opened(home, R.id.re_invitation));
        assertEquals(JudgeActivity.class.getName(), opened(home, R.id.re_payment));
        assertEquals(UsualProblemActivity.class.getName(), opened(home, R.id.re_usualproblem));
        // The contact entry starts a dial intent with no component, so it is checked by its action
        // and number rather than a class name.
        click(home, R.id.re_cantact);
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());

        click(home, R.id.re_setting);
        // Settings is started for a result, so its intent sits in the home activity's for-result
        // queue, not in the queue the other entries were read from.
        Intent setting = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(SettingActivity.class.getName(), setting.getComponent().getClassName());
    }

    @Test
    public void aGuestIsAskedToLogInFirst() {
        // No signIn here, so the app has no stored user and treats the owner as a guest.
        HomeActivity home = HomeActivityTest.open();
        openDrawer(home);
        assertEquals(View.VISIBLE, home.findViewById(R.id.btn_unlogin).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.tv_name).getVisibility());

        // A guest clicking the profile picture gets only a toast and no screen.
        click(home, R.id.iv_icon);
        assertEquals("请登录后查看", ShadowToast.getTextOfLatestToast());
        click(home, R.id.re_mywallet);
        // The wallet entry asks with a dialog instead; its positive button is what leads to the
        // welcome screen.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(WelcomeActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // Logging in from the drawer's button starts afresh: Home closes behind it.
        click(home, R.id.btn_unlogin);
        // Unlike the dialog's path, the drawer's login button starts the welcome screen for a
        // result.
        Intent welcome = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(WelcomeActivity.class.getName(), welcome.getComponent().getClassName());
        // A RESULT_OK with no data is enough for home to finish, so the app starts again from the
        // welcome flow.
        shadowOf(home).receiveResult(welcome, Activity.RESULT_OK, null);
        assertTrue(home.isFinishing());
    }
}
