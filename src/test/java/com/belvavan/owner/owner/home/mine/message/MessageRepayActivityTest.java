/*
 * Tests the detail screen that shows repayment notices and platform messages. Each message is
 * passed in the way the list passes it. A type-"2" notice shows its amount, its text and a repay
 * button, and it is marked read. A message without a type shows its text in the platform view and
 * hides the payment block; it is marked read once the screen has loaded.
 */
package com.belvavan.owner.owner.home.mine.message;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.belvavan.owner.R;
import com.belvavan.owner.TestBackend;
import com.belvavan.owner.owner.entity.MessageCenter;
import com.belvavan.owner.owner.home.mine.MineFixtures;
import com.belvavan.server.Mine;
import com.belvavan.server.Store;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MessageRepayActivityTest {
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The message as the list hands it to its detail screen. */
    static Intent extras(Mine.Message message) {
        Gson gson = new Gson();
        return new Intent().putExtra("messagecenter", gson.fromJson(gson.toJson(message), MessageCenter.ResultBean.class));
    }

    @Test
    public void aRepaymentNoticeShowsTheAmountAndAPlatformMessageItsText() {
        Store.Account owner = MineFixtures.signIn();
        Mine mine = TestBackend.get().store.mine;
        Mine.Message repay = new Mine.Message();
        repay.message_type = "2";
        repay.title = "还款提醒";
        repay.content = "您垫付的运费即将到期";
        // The amount is shown as "1200.0", the way Java prints a double.
        repay.money = 1200;
        repay.repaytime = "2024-06-01";
        mine.send(owner.id, repay);

        MessageRepayActivity screen = MineFixtures.open(MessageRepayActivity.class, extras(repay));
        // The repayment time is filled in only after the backend's detail arrives, so the test
        // waits on it before reading the other views.
        TestBackend.idleUntil(() -> !text(screen, R.id.tv_message_repaytime).isEmpty());
        assertEquals("1200.0", text(screen, R.id.tv_tv_message_repaymoneynum));
        assertEquals("您垫付的运费即将到期", text(screen, R.id.tv_message_repay_content));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_message_repaymoney).getVisibility());
        assertEquals("1", repay.message_status);

        // message_type is left unset, so this message is not treated as a repayment notice and its
        // payment block is hidden.
        Mine.Message platform = new Mine.Message();
        platform.title = "系统维护通知";
        platform.content = "今晚22点系统维护";
        mine.send(owner.id, platform);
        MessageRepayActivity notice = MineFixtures.open(MessageRepayActivity.class, extras(platform));
        assertEquals("今晚22点系统维护", text(notice, R.id.tv_platformmessage));
        assertEquals(View.GONE, notice.findViewById(R.id.re_paycontent).getVisibility());
        // The read status is set after the backend call, so it is polled rather than asserted at
        // once.
        TestBackend.idleUntil(() -> "1".equals(platform.message_status));
    }
}
