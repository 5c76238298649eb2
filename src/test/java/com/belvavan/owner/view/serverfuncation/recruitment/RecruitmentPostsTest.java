/*
 * Exercises the job-ad flow against an in-process test backend by calling presenters directly and
 * handing them a fake screen that records what they report. Each presenter call replies
 * asynchronously, so every step waits with TestBackend.idleUntil on a field of that fake before it
 * asserts. List contents are read by passing the reported results to the real adapters and
 * rendering the rows as text. The main test must run in its order (company, publish, list,
 * withdraw, history, republish) because each step uses the post id or the counts left by the one
 * before.
 */
package com.belvavan.owner.view.serverfuncation.recruitment;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.belvavan.owner.ListRows;
import com.belvavan.owner.MainActivity;
import com.belvavan.owner.OldOwner;
import com.belvavan.owner.R;
import com.belvavan.owner.TestBackend;
import com.belvavan.owner.adapter.HistoryAdapter;
import com.belvavan.owner.adapter.RecrutimentAdapter;
import com.belvavan.owner.adapter.TalentsAdapter;
import com.belvavan.owner.entity.HistoryInfo;
import com.belvavan.owner.entity.PostMessageInfo;
import com.belvavan.owner.entity.TalentsListInfo;
import com.belvavan.owner.presenter.recruitment.AgainPreviewActivityPresenter;
import com.belvavan.owner.presenter.recruitment.PostMessagePresenter;
import com.belvavan.owner.presenter.serverfuncation.recruitment.HistoryPresenter;
import com.belvavan.owner.presenter.serverfuncation.recruitment.PreviewActivityPresenter;
import com.belvavan.owner.presenter.serverfuncation.recruitment.RecruitmentInfoPresenter;
import com.belvavan.owner.presenter.serverfuncation.recruitment.RevocationPresenter;
import com.belvavan.owner.presenter.serverfuncation.recruitment.TalentsPresenter;
import com.belvavan.owner.view.publishtruck.SelectAddress;
import com.belvavan.server.Recruitment;
import com.belvavan.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import static com.belvavan.owner.Clicks.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job: publishing a driver job ad, seeing it among the current posts and in the history,
 * withdrawing and republishing it, and the talent pool, through the presenters and list adapters
 * of RecruitmentActivity, PostMessageActivity, PreviewActivity and RecruitmentHistoryActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class RecruitmentPostsTest {
    /**
     * Plain MainActivity, used here as the context for the presenters, adapters and list views.
     */
    private Activity host;
    private Store.Account owner;
    private Recruitment recruitment;
    private Recruitment.Company company;
    /**
     * One fake is shared by every presenter in a test, so its counters add up across steps.
     */
    private final Screen screen = new Screen();

    /** What the presenters handed to the screens. */
    private static class Screen implements PreviewActivityAble, RecruitmentActivityAble, PostMessageActivityAble {
        final List<String> toasts = new ArrayList<>();
        /**
         * Counts the no-argument startIntent calls: 1 after the first publish, 2 after the
         * republish, and 0 when the publish is rejected.
         */
        int started;
        /**
         * Counts hideLoadingCircle calls. The rejected-publish test waits on this because neither
         * a toast nor startIntent arrives there.
         */
        int answered;
        HistoryInfo current;
        HistoryInfo history;
        TalentsListInfo talents;
        PostMessageInfo company;

        public void showLoadingCircle() { }
        public void hideLoadingCircle() { answered++; }
        public void showToast(String text) { toasts.add(text); }
        public void refresh() { }
        public void startIntent() { started++; }
        public void sendRecruitmentEntity(HistoryInfo historyinfo) { current = historyinfo; }
        public void sendJobInfoEntity(TalentsListInfo talentsListInfo) { talents = talentsListInfo; }
        public void sendHistoryEntity(HistoryInfo historyinfo) { history = historyinfo; }
        public void send(HistoryInfo.ResultBean historInfolist) { }
        public void sendEntityError() { }
        public void setVoiture(int position) { }
        public void setPosition(int position) { }
        public void startIntent(String id) { }
        public void startActivity(String id) { }
        public void sendEntity(PostMessageInfo entity) { company = entity; }
    }

    @Before
    public void setUp() {
        owner = OldOwner.signIn("");
        host = Robolectric.buildActivity(MainActivity.class).setup().get();
        recruitment = Recruitment.of(TestBackend.get());
        // Kept so later steps can read its id and, after publishing, the phone number written back
        // to it.
        company = recruitment.addCompany(owner.id, "顺达车队");
        company.contacts = "陈经理";
    }

    /**
     * Publishes one fixed ad for the company, and only the two recruiting-way flags vary. With
     * "0","1" it is published. With "1","1" no toast, no screen start and no row follow.
     */
    private void publish(String insideReccommend, String webRecruiting) {
        new PreviewActivityPresenter(screen, host).getPreviews(company.id, owner.id, "1-10人", "有限公司", "广州市白云区",
                "13500135000", "专线运输", "陈经理", "2", "6000-8000", "厢式/9.6米", "B2", "3-5", "三年以上驾龄",
                insideReccommend, webRecruiting, "广州", "五险一金");
    }

    private List<String> currentRows() {
        // Cleared first so the wait below ends only on a fresh reply, not on a list fetched by an
        // earlier call.
        screen.current = null;
        new RecruitmentInfoPresenter(screen, host).getIdss(owner.id, "1");
        TestBackend.idleUntil(() -> screen.current != null);
        ListView list = new ListView(host);
        list.setAdapter(new RecrutimentAdapter(host, screen.current.getResult(), screen));
        return ListRows.of(list);
    }

    @Test
    public void aPostIsPublishedWithdrawnAndPublishedAgain() {
        new PostMessagePresenter(screen, host).getIds(company.id);
        TestBackend.idleUntil(() -> screen.company != null);
        assertEquals("顺达车队", screen.company.getResult().getName());
        assertEquals("陈经理", screen.company.getResult().getContacts());

        publish("0", "1");
        TestBackend.idleUntil(() -> screen.started == 1);
        assertEquals("发布成功", screen.toasts.get(0));
        List<String> rows = currentRows();
        assertEquals(1, rows.size());
        // The row joins published values with fixed suffixes: the vehicle argument 厢式/9.6米 shows
        // as 厢式/9.6米货车司机, and licence B2 shows as B2本.
        assertTrue(rows.get(0).contains("厢式/9.6米货车司机"));
        assertTrue(rows.get(0).contains("B2本"));
        String id = screen.current.getResult().get(0).getRecruitingID();
        // Publishing also updates the company record with the phone number given in the ad.
        assertEquals("13500135000", company.phoneNumber);

        // Withdraws by the recruiting id read from the current list. Success shows only as the
        // toast 撤销招聘信息成功, so the wait matches on it.
        new RevocationPresenter(screen, host).getRecruitingIDs(id);
        TestBackend.idleUntil(() -> screen.toasts.contains("撤销招聘信息成功"));
        assertTrue(currentRows().isEmpty());

        // The withdrawn post is listed in the company's history, page "1", where its salary range
        // 6000-8000 still shows.
        new HistoryPresenter(screen, host).getIds(company.id, "1");
        TestBackend.idleUntil(() -> screen.history != null);
        ListView history = new ListView(host);
        history.setAdapter(new HistoryAdapter(host, screen.history.getResult(), screen));
        assertTrue(ListRows.of(history).get(0).contains("6000-8000"));

        new AgainPreviewActivityPresenter(screen, host).getPreviews(id);
        // started reaches 2 because the first publish already counted once.
        TestBackend.idleUntil(() -> screen.started == 2);
        assertTrue(screen.toasts.contains("重新发送简历成功"));
        assertEquals(1, currentRows().size());
    }

    @Test
    public void theCompanyAddressIsPickedOnSelectAddress() {
        PostMessageActivity post = Robolectric.buildActivity(PostMessageActivity.class).setup().get();
        click(post.findViewById(R.id.tv_address));
        ShadowActivity.IntentForResult pick = shadowOf(post).getNextStartedActivityForResult();
        assertEquals(SelectAddress.class.getName(), pick.intent.getComponent().getClassName());
        // Answers with result code 120 plus address and area-code extras; the label then shows the
        // returned address.
        shadowOf(post).receiveResult(pick.intent, 120, new Intent().putExtra("address", "广州市白云区").putExtra("areaCode", "440111"));
        assertEquals("广州市白云区", ((TextView) post.findViewById(R.id.tv_address)).getText().toString());
    }

    @Test
    public void aPostNeedsARecruitingWay() {
        publish("1", "1");
        TestBackend.idleUntil(() -> screen.answered > 0);
        assertEquals(0, screen.started);
        assertTrue(screen.toasts.isEmpty());
        assertTrue(currentRows().isEmpty());
    }

    @Test
    public void theTalentPoolIsPaged() {
        // Six resumes are added, but page "1" lists five of them.
        for (int i = 0; i < 6; i++) {
            recruitment.addTalent(recruitment.newResume("司机" + i, 30 + i));
        }
        new TalentsPresenter(screen, host).getPageNo("1");
        TestBackend.idleUntil(() -> screen.talents != null);
        ListView list = new ListView(host);
        list.setAdapter(new TalentsAdapter(host, screen.talents.getResult(), screen));
        assertEquals(5, ListRows.of(list).size());
    }
}
