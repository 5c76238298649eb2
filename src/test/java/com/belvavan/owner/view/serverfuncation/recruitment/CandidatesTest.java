/*
 * Drives the candidate screens of a recruitment post under Robolectric. setUp seeds a Recruitment
 * backend with one company post, two applications and one referral. The screens are built from
 * Intents, their loads are waited out with TestBackend.idleUntil, and the outcomes are read from
 * the shared Application objects, whose replyStatus and invitation fields the backend updates.
 * openFirstResume is the common path from the resume list to the first application, and invite
 * fills and sends the interview dialog.
 */
package com.belvavan.owner.view.serverfuncation.recruitment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belvavan.owner.ListRows;
import com.belvavan.owner.OldOwner;
import com.belvavan.owner.R;
import com.belvavan.owner.TestBackend;
import com.belvavan.owner.entity.TalentsListInfo;
import com.belvavan.server.Recruitment;
import com.belvavan.server.Store;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job: the resumes drivers sent to a post and the drivers recommended for it, and inviting one to
 * an interview (or turning them down).
 */
@RunWith(RobolectricTestRunner.class)
public class CandidatesTest {
    /**
     * Kept as fields so tests can inspect or change the very backend objects the screens read and
     * write.
     */
    private Recruitment recruitment;
    private Recruitment.Post post;
    private Recruitment.Application first;
    private Recruitment.Application second;

    @Before
    public void setUp() {
        Store.Account owner = OldOwner.signIn("");
        recruitment = Recruitment.of(TestBackend.get());
        post = recruitment.addPost(recruitment.addCompany(owner.id, "顺达车队"), "厢式/9.6米", "6000-8000");
        Recruitment.Resume zhao = recruitment.newResume("赵六", 32);
        zhao.phoneNumber = "13600136000";
        zhao.starting = "广州";
        zhao.stopping = "长沙";
        // Experience entries are separated by "|"; the resume screen shows each one on its own
        // line, each followed by a newline.
        zhao.experience = "2010-2015 顺丰|2015-2018 德邦";
        // The first application is the one read and answered; the second serves to show that
        // answering one leaves the other at "0".
        first = recruitment.apply(post.recruitingID, zhao);
        second = recruitment.apply(post.recruitingID, recruitment.newResume("孙七", 40));
        Recruitment.Referral referral = new Recruitment.Referral();
        referral.name = "周八";
        referral.age = 29;
        // The referral appears only in the recommended list, not among the applications.
        recruitment.refer(post.recruitingID, referral);
    }

    /**
     * Opens the post's resume list, waits for both applications and checks that row 0 is the first
     * one. It then clicks that row, checks the Intent carries the post's recruitingID, and builds
     * the details screen from it.
     */
    private RecruitmentListDetailsActivity openFirstResume() {
        RecruitmentListActivity list = Robolectric.buildActivity(RecruitmentListActivity.class,
                new Intent().putExtra("id", post.recruitingID)).setup().get();
        PullToRefreshListView rows = list.findViewById(R.id.list_pull_jobinfo);
        TestBackend.idleUntil(() -> ListRows.of(rows).size() == 2);
        assertTrue(ListRows.of(rows).get(0).contains("赵六"));
        ListRows.click(rows, 0);
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(post.recruitingID, open.getStringExtra("recruitingID"));
        return Robolectric.buildActivity(RecruitmentListDetailsActivity.class, open).setup().get();
    }

    /**
     * Takes a root View rather than an Activity, so the same lookup works in a dialog's window.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void aResumeIsReadAndItsDriverInvitedToAnInterview() {
        RecruitmentListDetailsActivity resume = openFirstResume();
        // Opening a resume moves its application to replyStatus "1" through the backend, which is
        // why this waits.
        TestBackend.idleUntil(() -> first.replyStatus.equals("1"));
        View root = resume.getWindow().getDecorView();
        // Starting and stopping places are joined with a hyphen.
        assertEquals("广州-长沙", text(root, R.id.tv_path));
        assertEquals("2010-2015 顺丰\n2015-2018 德邦\n", text(root, R.id.tv_experience));
        assertEquals(View.VISIBLE, resume.findViewById(R.id.btn_invitation).getVisibility());

        invite(resume);

        TestBackend.idleUntil(() -> resume.isFinishing());
        assertEquals("邀请面试成功", ShadowToast.getTextOfLatestToast());
        TestBackend.idleUntil(() -> first.invitation != null);
        // Sending the invitation sets the application to "2" and stores the place and phone typed
        // in the dialog.
        assertEquals("2", first.replyStatus);
        assertEquals("广州市白云区物流园", first.invitation.get("place"));
        assertEquals("13500135000", first.invitation.get("phone"));
        assertEquals("0", second.replyStatus);
    }

    private static void invite(RecruitmentListDetailsActivity resume) {
        resume.findViewById(R.id.btn_invitation).performClick();
        // The invitation form is a Dialog, so its fields are found through the dialog rather than
        // the activity.
        Dialog invitation = ShadowDialog.getLatestDialog();
        ((EditText) invitation.findViewById(R.id.et_name)).setText("陈经理");
        ((EditText) invitation.findViewById(R.id.et_phone)).setText("13500135000");
        ((EditText) invitation.findViewById(R.id.et_address)).setText("广州市白云区物流园");
        // Tapping the time field opens an alert dialog; confirming it and idling the main looper
        // lets the chosen time reach the field before it is checked.
        invitation.findViewById(R.id.et_time).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(text(invitation.getWindow().getDecorView(), R.id.et_time).contains("年"));
        invitation.findViewById(R.id.btn_send).performClick();
    }

    @Test
    public void anInvitationTheServerRefusesIsNotReportedAsSent() {
        RecruitmentListDetailsActivity resume = openFirstResume();
        // Removing the application from the post makes the backend reject the invitation. The
        // screen shows the error toast and stays open.
        post.applications.remove(first);
        invite(resume);
        TestBackend.idleUntil(() -> "简历不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(resume.isFinishing());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void pullingUpTheResumesShowsEachOfThemOnce() throws Exception {
        RecruitmentListActivity list = Robolectric.buildActivity(RecruitmentListActivity.class,
                new Intent().putExtra("id", post.recruitingID)).setup().get();
        PullToRefreshListView rows = list.findViewById(R.id.list_pull_jobinfo);
        TestBackend.idleUntil(() -> ListRows.of(rows).size() == 2);
        // A third application is added only after the first page has loaded, so it can arrive only
        // through the pull-up.
        recruitment.apply(post.recruitingID, recruitment.newResume("钱九", 35));
        // The pull-up listener is read through reflection from PullToRefreshBase's private
        // "refreshListener" field and called directly, since no gesture is simulated.
        java.lang.reflect.Field pull = com.handmark.pulltorefresh.library.PullToRefreshBase.class.getDeclaredField("refreshListener");
        pull.setAccessible(true);
        ((com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2<android.widget.ListView>) pull.get(rows)).onPullUpToRefresh(null);
        // Waiting for at least three rows and then requiring exactly three makes a repeated row
        // fail the test instead of hanging it.
        TestBackend.idleUntil(() -> ListRows.of(rows).size() >= 3);
        assertEquals(3, ListRows.of(rows).size());
    }

    @Test
    public void aResumeTurnedDownIsNotSuitableAndAnAnsweredOneHasNoButtons() {
        RecruitmentListDetailsActivity resume = openFirstResume();
        resume.findViewById(R.id.btn_inappropriate).performClick();
        // Turning a resume down asks for confirmation first. Confirming and idling the main looper
        // sends it, which sets replyStatus to "3" and finishes the screen.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定不合适吗?", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TestBackend.idleUntil(() -> resume.isFinishing());
        assertEquals("3", first.replyStatus);

        RecruitmentListDetailsActivity again = openFirstResume();
        // Once an application is answered, reopening it hides both answer buttons.
        assertEquals(View.GONE, again.findViewById(R.id.btn_invitation).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.btn_inappropriate).getVisibility());
    }

    @Test
    public void recommendedDriversAreListedAndAPostWithoutAnyShowsThePlaceholder() {
        RecommendListActivity recommended = Robolectric.buildActivity(RecommendListActivity.class,
                new Intent().putExtra("id", post.recruitingID)).setup().get();
        PullToRefreshListView rows = recommended.findViewById(R.id.list_pull_recommend);
        TestBackend.idleUntil(() -> ListRows.of(rows).size() == 1);
        assertTrue(ListRows.of(rows).get(0).contains("周八"));
        // With one recommended driver listed, the empty-list placeholder image is hidden.
        assertEquals(View.GONE, recommended.findViewById(R.id.iv_recommend).getVisibility());

        Recruitment.Post other = recruitment.addPost(recruitment.companies.get(0), "平板", "5000");
        RecommendListActivity none = Robolectric.buildActivity(RecommendListActivity.class,
                new Intent().putExtra("id", other.recruitingID)).setup().get();
        // A new post with no referrals shows the placeholder once its empty load completes.
        TestBackend.idleUntil(() -> none.findViewById(R.id.iv_recommend).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aDriverOfTheTalentPoolIsShownWithoutAnswerButtons() {
        Recruitment.Resume talent = recruitment.newResume("吴九", 45);
        talent.certificate = "1";
        talent.experience = "2000-2020 个体";
        // The Resume is turned into JSON and read back as the talent list's bean type; with type
        // "1" the screen shows it as a talent-pool entry.
        TalentsListInfo.ResultBean bean = new Gson().fromJson(new Gson().toJson(talent), TalentsListInfo.ResultBean.class);
        RecruitmentListDetailsActivity resume = Robolectric.buildActivity(RecruitmentListDetailsActivity.class,
                new Intent().putExtra("type", "1").putExtra("talentslist", bean)).setup().get();
        View root = resume.getWindow().getDecorView();
        assertEquals("吴九", text(root, R.id.tv_name));
        // A certificate value of "1" is shown as "有".
        assertEquals("有", text(root, R.id.tv_certificate));
        assertEquals(View.GONE, resume.findViewById(R.id.btn_invitation).getVisibility());
    }
}
