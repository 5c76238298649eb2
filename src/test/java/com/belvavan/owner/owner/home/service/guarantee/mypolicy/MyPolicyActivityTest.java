/*
 * Tests the owner's policy list under Robolectric, with policies written straight into the test
 * backend's store. Rows load asynchronously, are narrowed through the filter screen (whose result
 * is fed back to the list) and are paid through the cashier. A second test checks how an issued
 * and a refused policy appear in the list and the detail screen. It also checks that an issued
 * policy downloads into the directory the list adapter keeps. Every policy made by the helper
 * carries a 30.00 premium, so wallet balances follow from the 100.00 the owner starts with.
 */
package com.belvavan.owner.owner.home.service.guarantee.mypolicy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import com.belvavan.owner.R;
import com.belvavan.owner.TestBackend;
import com.belvavan.owner.owner.home.mine.wallet.WalletFixtures;
import com.belvavan.owner.owner.home.service.ServiceFixtures;
import com.belvavan.owner.owner.pay.CashierActivity;
import com.belvavan.server.Services;
import com.belvavan.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.math.BigDecimal;
import java.time.LocalDateTime;

import static com.belvavan.owner.owner.home.service.ServiceFixtures.click;
import static com.belvavan.owner.owner.home.service.ServiceFixtures.started;
import static com.belvavan.owner.owner.home.service.ServiceFixtures.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyPolicyActivityTest {
    private Store.Account owner;

    @Before
    public void setUp() {
        TestBackend.get();
        ServiceFixtures.reset();
        owner = WalletFixtures.signedIn("100.00", WalletFixtures.PAY_PASSWORD);
    }

    /** A policy of the owner for goods departing on that day (at 09:30). */
    private Services.Policy policy(String insured, String goods, String day) {
        // Writing the policy into the store skips the form. It starts unpaid, and callers either
        // set paid or call issue or refuse on the store's services.
        Services.Policy policy = new Services.Policy();
        policy.id = TestBackend.get().store.newId();
        policy.ownerId = owner.id;
        policy.departureTime = day + " 09:30";
        policy.productName = "国内公路货运险";
        policy.policyHolder = "刘强";
        policy.insured = insured;
        policy.goodsName = goods;
        policy.departure = "北京市";
        policy.destination = "青岛市";
        policy.insuranceAmount = "10000";
        policy.rate = "0.30%";
        policy.minimumAmount = "20";
        policy.insurancePremium = "30.00";
        // It is stored under its new id, the value the cashier later receives as unionparam.
        TestBackend.get().store.policies.put(policy.id, policy);
        return policy;
    }

    private static String inDays(int days) {
        // Gives the date that many days from now in yyyy-MM-dd form, the form pickDay splits on
        // dashes; for example, inDays(7) is a week ahead.
        return LocalDateTime.now().plusDays(days).toLocalDate().toString();
    }

    private static RecyclerView list(MyPolicyActivity activity) {
        RecyclerView list = activity.myPolicyListXrv.getRecyclerView().getRecyclerView();
        // Laying out the RecyclerView creates its view holders, so
        // findViewHolderForAdapterPosition has rows to return.
        ServiceFixtures.layOut(list);
        return list;
    }

    private static int rows(MyPolicyActivity activity) {
        RecyclerView.Adapter adapter = activity.myPolicyListXrv.getRecyclerView().getRecyclerView().getAdapter();
        // -1 stands for no adapter yet, so a wait for any count, even 0, cannot pass before the
        // first load.
        return adapter == null ? -1 : adapter.getItemCount();
    }

    @Test
    public void anUnpaidPolicyIsFoundByDayAndNameAndPaidFromTheList() {
        Services.Policy unpaid = policy("顺达物流", "钢材", inDays(3));
        policy("华北物流", "煤炭", inDays(30)).paid = true;
        final MyPolicyActivity policies = Robolectric.buildActivity(MyPolicyActivity.class).setup().get();
        TestBackend.idleUntil(() -> rows(policies) == 2);
        // The policy departing thirty days out is listed before the one three days out, and a paid
        // but unissued policy reads 未出单.
        assertEquals("华北物流", text(list(policies).findViewHolderForAdapterPosition(0).itemView, R.id.tv_beibaoxianren));
        assertEquals("未出单", text(list(policies).findViewHolderForAdapterPosition(0).itemView, R.id.tv_start));

        // The title bar's right button opens the filter screen.
        click(policies.titleMyPolicy.findViewById(R.id.title_view_rl_right));
        Intent filterIntent = started(policies, ScreenPolicyActivity.class);
        ScreenPolicyActivity filter = Robolectric.buildActivity(ScreenPolicyActivity.class, filterIntent).setup().get();
        // A span from today to seven days ahead plus the partial insured name "顺达" keeps only the
        // unpaid policy.
        pickDay(filter, R.id.tv_policy_starttime, LocalDateTime.now().toLocalDate().toString());
        pickDay(filter, R.id.tv_policy_stop, inDays(7));
        ((TextView) filter.findViewById(R.id.et_policy_info)).setText("顺达");
        assertEquals("确  定", text(filter.getWindow().getDecorView(), R.id.btn_policy));
        click(filter.findViewById(R.id.btn_policy));
        // The filter's result code and intent are handed to the list, which reloads with them.
        shadowOf(policies).receiveResult(filterIntent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        TestBackend.idleUntil(() -> rows(policies) == 1);
        View row = list(policies).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("未支付", text(row, R.id.tv_start));
        // An unpaid row can be confirmed for payment but cannot be downloaded.
        assertTrue(row.findViewById(R.id.btn_queren).isEnabled());
        assertFalse(row.findViewById(R.id.btn_xiazai).isEnabled());

        click(row.findViewById(R.id.btn_queren));
        Intent pay = started(policies, CashierActivity.class);
        assertEquals(unpaid.id, pay.getStringExtra("unionparam"));
        // The cashier gets the policy id and its 30.00 premium. After paying, the list finishes,
        // the policy turns to state "1" and 100.00 less 30.00 leaves 70.00.
        assertEquals(30.0, pay.getDoubleExtra("money", 0), 0);
        CashierActivity cashier = Robolectric.buildActivity(CashierActivity.class, pay).setup().get();
        click(cashier.findViewById(R.id.cashier_ac_btn_sure));
        WalletFixtures.enterPayPassword(WalletFixtures.PAY_PASSWORD);
        WalletFixtures.toast("支付成功");
        shadowOf(policies).receiveResult(pay, shadowOf(cashier).getResultCode(), null);

        assertTrue(policies.isFinishing());
        assertEquals("1", unpaid.state());
        assertEquals(new BigDecimal("70.00"), WalletFixtures.wallet(owner).balance);
    }

    /** Picks the day in the filter's date dialog that the view opens. */
    private static void pickDay(ScreenPolicyActivity filter, int view, String day) {
        click(filter.findViewById(view));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup content = (ViewGroup) dialog.findViewById(android.R.id.content);
        // The date dialog's content holds a box whose first child is the DatePicker and whose
        // second is the view clicked to apply the date.
        ViewGroup box = (ViewGroup) content.getChildAt(0);
        String[] parts = day.split("-");
        ((DatePicker) box.getChildAt(0)).updateDate(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2]));
        click(box.getChildAt(1));
        // The filter field must then show the day in the same yyyy-MM-dd form.
        assertEquals(day, text(filter.getWindow().getDecorView(), view));
    }

    @Test
    public void aPolicyShowsWhatBecameOfItAndAnIssuedOneIsDownloaded() throws Exception {
        Services.Policy issued = policy("顺达物流", "钢材", inDays(3));
        issued.paid = true;
        // issue and refuse change the stored policies directly, and refuse records the reason that
        // the detail screen shows.
        TestBackend.get().store.services.issue(issued.id);
        Services.Policy refused = policy("华北物流", "煤炭", inDays(4));
        refused.paid = true;
        TestBackend.get().store.services.refuse(refused.id, "货物不在承保范围");
        final MyPolicyActivity policies = Robolectric.buildActivity(MyPolicyActivity.class).setup().get();
        TestBackend.idleUntil(() -> rows(policies) == 2);

        // Row 0 is the refused policy, because it departs a day after the issued one.
        click(list(policies).findViewHolderForAdapterPosition(0).itemView);
        MyPolicyDetailsActivity details = Robolectric.buildActivity(MyPolicyDetailsActivity.class,
                started(policies, MyPolicyDetailsActivity.class)).setup().get();
        assertEquals("投保失败", details.tvPolicyDetailsStart.getText().toString());
        assertEquals(View.VISIBLE, details.llYuanyin.getVisibility());
        assertEquals("货物不在承保范围", details.tvYuanyin.getText().toString());
        // A refused policy shows its reason and cannot be confirmed. The wallet goes from 100.00
        // to 130.00, up by its 30.00 premium, even though the policy was only marked paid in the
        // store.
        assertFalse(details.btnDetailsQueren.isEnabled());
        assertEquals(new BigDecimal("130.00"), WalletFixtures.wallet(owner).balance);

        View row = list(policies).findViewHolderForAdapterPosition(1).itemView;
        assertEquals("已出单", text(row, R.id.tv_start));
        // An issued row shows the policy number that issue assigned.
        assertEquals(issued.policyNumber, text(row, R.id.tv_dingdanhao));
        // The list saves where external storage was when it was first used.
        java.lang.reflect.Field dir = com.belvavan.owner.owner.adapter.MyPolicyAdapter.class.getDeclaredField("storageDir");
        dir.setAccessible(true);
        File saved = new File(dir.get(null) + "policy.pdf");
        // Deleting the file first means a nonzero length afterwards can only come from this
        // download.
        saved.delete();
        click(row.findViewById(R.id.btn_xiazai));
        // The download runs in the background, so the test waits for its success toast before
        // checking the file.
        TestBackend.idleUntil(() -> "下载成功".equals(ServiceFixtures.toast()));
        assertTrue(saved.length() > 0);
    }
}
