/*
 * Checks the feedback screen. The send button is enabled only once text is entered, and a counter
 * shows the characters used out of 200. A malformed contact is rejected on the device, while an
 * empty contact is accepted; the screen then closes and the store holds the new entry.
 */
package com.belvavan.owner.owner.home.mine.setting;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.belvavan.owner.R;
import com.belvavan.owner.TestBackend;
import com.belvavan.owner.owner.home.mine.MineFixtures;
import com.belvavan.owner.owner.home.mine.setting.feedback.FeedBackActivity;
import com.belvavan.server.Mine;
import com.belvavan.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.belvavan.owner.owner.home.mine.MineFixtures.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {
    @Test
    public void theOwnerSendsFeedbackWithAContactOrNone() {
        TestBackend.get();
        Store.Account owner = MineFixtures.signIn();
        FeedBackActivity feedback = MineFixtures.open(FeedBackActivity.class, null);
        Button commit = (Button) feedback.findViewById(R.id.btn_commit);
        // Send is disabled while the feedback text is empty.
        assertFalse(commit.isEnabled());

        ((EditText) feedback.findViewById(R.id.et_feedback)).setText("找货很方便");
        assertTrue(commit.isEnabled());
        // 找货很方便 has five characters.
        assertEquals("5/200", ((TextView) feedback.findViewById(R.id.tv_textnum)).getText().toString());
        ((EditText) feedback.findViewById(R.id.et_phoneqq)).setText("01234");
        click(commit);
        // This check is local, so no wait is needed.
        assertEquals("请输入正确的联系方式", ShadowToast.getTextOfLatestToast());

        ((EditText) feedback.findViewById(R.id.et_phoneqq)).setText("");
        click(commit);
        TestBackend.idleUntil(feedback::isFinishing);
        assertEquals("我们已收到您的宝贵意见，竭诚为您提供优质服务。", ShadowToast.getTextOfLatestToast());
        // The newest entry is the last element in the store's feedback list.
        Mine.Feedback sent = TestBackend.get().store.mine.feedback.get(TestBackend.get().store.mine.feedback.size() - 1);
        assertEquals(owner.id, sent.userid);
        assertEquals("找货很方便", sent.content);
    }
}
