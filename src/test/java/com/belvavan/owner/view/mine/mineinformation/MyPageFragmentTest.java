/*
 * Hosts the "mine" page fragment in a bare activity and checks the header, the red points, the
 * driver entry and logout. The backend is seeded with a driver that has the owner's phone, one
 * unread notice and one request, so that each indicator has something to show. After the
 * fragment's asynchronous load, logout goes through the confirm dialog. It must then start the
 * login screen, clear the token and the stored name, finish the host, and leave the stored "sjid"
 * as it was.
 */
package com.belvavan.owner.view.mine.mineinformation;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.belvavan.owner.OldGoodsData;
import com.belvavan.owner.OldMineData;
import com.belvavan.owner.R;
import com.belvavan.owner.view.MenuActivity;
import com.belvavan.owner.view.loginregister.login.LoginActivity;
import com.belvavan.server.OldGoods;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.xutils.x;

import static com.belvavan.owner.Clicks.click;
import static com.belvavan.owner.TestBackend.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 我的: the owner's header with the red points, the driver's entry, and logging out.
 */
@RunWith(RobolectricTestRunner.class)
public class MyPageFragmentTest {

    @Test
    public void showsTheOwnerAndLogsOut() {
        OldMineData data = OldMineData.owner();
        // The owner also drives his own truck, has an unread notice and a request to approve.
        OldGoods.Driver self = data.goodsData.driver("李四", data.owner.phone);
        data.mine.notice(data.owner.id, "系统升级通知");
        // Adds one pending request for the owner, which the page marks with a red point.
        data.mine.beg(data.owner.id, "张师傅", "1", "加油", "300", null);

        // Initializes xUtils with the application before the page, which uses it, is attached.
        x.Ext.init(RuntimeEnvironment.getApplication());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MenuActivity.activity = host;
        // A one-element array lets the lambda count callbacks, since a lambda cannot assign a
        // local variable.
        int[] counts = new int[1];
        MyPageFragment page = new MyPageFragment(host, () -> counts[0]++);
        // commitNow attaches the fragment synchronously, so its views are there for the lookups
        // below.
        host.getFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        TextView name = host.findViewById(R.id.txt_head_name);
        idleUntil(() -> "李四".equals(name.getText().toString()));
        assertEquals(data.owner.phone, ((TextView) host.findViewById(R.id.txt_head_phone)).getText().toString());
        // One unread notice gives a count of "1".
        assertEquals("1", ((TextView) host.findViewById(R.id.txt_mine_newsnumber)).getText().toString());
        assertTrue(host.findViewById(R.id.img_point_linshi).isShown());
        // The driver entry is shown because a driver with the owner's phone exists.
        assertTrue(host.findViewById(R.id.linear_mine_myduty).isShown());

        click(host.findViewById(R.id.linear_mine_exit));
        Dialog ask = ShadowDialog.getLatestDialog();
        click(ask.findViewById(R.id.txt_determine_dialog));
        // started checks that logout launched LoginActivity.
        OldGoodsData.started(host, LoginActivity.class);
        // Logging out clears the owner's token on the backend.
        assertEquals("", data.owner.token);
        // The name that the page stored last is cleared from storage.
        assertEquals("", com.belvavan.owner.utils.SpUtils.getName(host, "personalname"));
        assertTrue(host.isFinishing());
        // The stored "sjid" keeps the id of the driver that matches the owner.
        assertEquals(self.id, com.belvavan.owner.utils.SpUtils.getSjid(host, "sjid"));
    }
}
