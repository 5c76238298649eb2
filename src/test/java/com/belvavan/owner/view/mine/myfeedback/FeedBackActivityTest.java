/*
 * Covers the feedback screen. Submitting both the problem text and a contact stores one feedback
 * for the owner and closes the screen. If either field is empty, a toast names it and nothing is
 * sent.
 */
package com.belvavan.owner.view.mine.myfeedback;

import android.widget.EditText;

import com.belvavan.owner.OldMineData;
import com.belvavan.owner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.belvavan.owner.Clicks.click;
import static com.belvavan.owner.TestBackend.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * 问题反馈: the owner's feedback with a way to reach him.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

    @Test
    public void sendsFeedback() {
        OldMineData data = OldMineData.owner();
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        ((EditText) feedback.findViewById(R.id.edt_feedback)).setText("地图打不开");
        ((EditText) feedback.findViewById(R.id.edt_feedback_contacts)).setText("13900000000");
        click(feedback.findViewById(R.id.btn_feedback_submit));
        idleUntil(feedback::isFinishing);
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
        // Exactly one feedback is stored, with the typed content and the owner's id as personid.
        assertEquals(1, data.mine.feedbacks.size());
        assertEquals("地图打不开", data.mine.feedbacks.get(0).content);
        assertEquals(data.owner.id, data.mine.feedbacks.get(0).personid);
    }

    @Test
    public void bothFieldsAreNeeded() {
        OldMineData data = OldMineData.owner();
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        // The problem text is checked before the contact, so with both empty only the first
        // message appears.
        click(feedback.findViewById(R.id.btn_feedback_submit));
        assertEquals("请填写问题反馈！", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.edt_feedback)).setText("地图打不开");
        click(feedback.findViewById(R.id.btn_feedback_submit));
        assertEquals("请填写联系方式！", ShadowToast.getTextOfLatestToast());
        // Failed validation keeps the screen open and sends nothing to the backend.
        assertFalse(feedback.isFinishing());
        assertEquals(0, data.mine.feedbacks.size());
    }
}
