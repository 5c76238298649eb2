/*
 * Checks the ETC statement screens for a newly signed-in company whose id is made unique with
 * System.nanoTime, so cards from other tests don't appear. setUp adds one card of each type "1",
 * "2" and "3" with charges spread over months and years. open() waits until every tab lists its
 * one card, moving the pager to the third tab before waiting on its list. Tests then follow a card
 * into its month list and month details, the repayment screen, the plate search and the year
 * picker, building each started activity from its intent.
 */
package com.belvavan.owner.view.serverfuncation.etc;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.TextView;

import com.belvavan.owner.ListRows;
import com.belvavan.owner.OldOwner;
import com.belvavan.owner.R;
import com.belvavan.owner.TestBackend;
import com.belvavan.owner.entity.WuzhangqiInfo;
import com.belvavan.owner.view.serverfuncation.etc.consume.ETCActivity;
import com.belvavan.owner.view.controls.ActionBar;
import com.belvavan.owner.view.serverfuncation.etc.consume.ETCmonthListActivity;
import com.belvavan.owner.view.serverfuncation.etc.consume.ETCmonthListDetailsActivity;
import com.belvavan.owner.view.serverfuncation.etc.repayment.CreditCardActivity;
import com.belvavan.owner.view.serverfuncation.etc.consume.RefundActivity;
import com.belvavan.owner.view.serverfuncation.etc.consume.SeekActivity;
import com.belvavan.server.Etc;
import com.belvavan.server.Store;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.belvavan.owner.Clicks.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job: the ETC consumption statements of the company's three kinds of card, a card's month list,
 * and the search by plate number.
 */
@RunWith(RobolectricTestRunner.class)
public class EtcStatementsTest {
    private String plate;
    private String creditCard;

    @Before
    public void setUp() {
        // The nanoTime suffix keeps this company's cards apart from those of any earlier test run
        // on the same backend.
        String companyId = "etc-company-" + System.nanoTime();
        Store.Account owner = OldOwner.signIn(companyId);
        Etc etc = Etc.of(TestBackend.get());
        plate = "粤A" + owner.id;
        etc.addCard("1000" + owner.id, plate, "1", companyId, owner.id);
        etc.addCard("2000" + owner.id, "粤B" + owner.id, "2", companyId, owner.id);
        creditCard = "3000" + owner.id;
        etc.addCard(creditCard, "粤C" + owner.id, "3", companyId, owner.id);
        // The type "1" card gets two charges in different months: 120.50 + 30.00 = 150.50 over
        // 2017-03 and 2017-04.
        etc.consume("1000" + owner.id, "2017-03-05 10:20", "120.50");
        etc.consume("1000" + owner.id, "2017-04-01 08:00", "30.00");
        etc.consume("2000" + owner.id, "2017-04-02 09:00", "200.00");
        etc.consume("3000" + owner.id, "2017-04-03 09:00", "88.80");
        // The credit card gets charges in two years, 88.80 + 10.00 = 98.80, so its month list
        // depends on the year picked.
        etc.consume("3000" + owner.id, "2018-01-03 09:00", "10.00");
    }

    private static List<String> rowsOf(android.app.Activity activity, int id) {
        return ListRows.of((PullToRefreshListView) activity.findViewById(id));
    }

    /** Opens the month list of the card in the first row of a tab's list, and waits for its months. */
    private static ETCmonthListActivity openMonths(ETCActivity etc, int list, int months) {
        // Tapping the first row starts the month list, which must be the next started activity.
        ListRows.click(etc.findViewById(list), 0);
        Intent open = shadowOf(etc).getNextStartedActivity();
        assertEquals(ETCmonthListActivity.class.getName(), open.getComponent().getClassName());
        ETCmonthListActivity month = Robolectric.buildActivity(ETCmonthListActivity.class, open).setup().get();
        // Months load later, so the wait ends only when the expected count shows.
        TestBackend.idleUntil(() -> rowsOf(month, R.id.list_etcmonth_list).size() == months);
        return month;
    }

    /** Opens the statements, once each of the three tabs (all loaded on opening) listed its card. */
    private static ETCActivity open() {
        ETCActivity etc = Robolectric.buildActivity(ETCActivity.class).setup().get();
        TestBackend.idleUntil(() -> rowsOf(etc, R.id.list_wuzhangqi).size() == 1
                && rowsOf(etc, R.id.list_youzhangqi).size() == 1);
        ViewPager pager = etc.findViewById(R.id.vp_FindFragment_pager);
        // false switches tab without smooth scrolling.
        pager.setCurrentItem(2, false);
        TestBackend.idleUntil(() -> rowsOf(etc, R.id.list_prepayment).size() == 1);
        return etc;
    }

    @Test
    public void theThreeTabsListTheCardsAndACardOpensItsMonthList() {
        ETCActivity etc = open();
        // The credit card row shows its charges summed over both years, 98.80.
        assertTrue(rowsOf(etc, R.id.list_prepayment).get(0).contains("98.80"));
        ViewPager pager = etc.findViewById(R.id.vp_FindFragment_pager);
        pager.setCurrentItem(0, false);
        // Idling the main looper lets the page change settle before the first tab's rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(rowsOf(etc, R.id.list_wuzhangqi).get(0).contains(plate));
        assertTrue(rowsOf(etc, R.id.list_wuzhangqi).get(0).contains("150.50"));
        assertTrue(rowsOf(etc, R.id.list_youzhangqi).get(0).contains("200.00"));

        ETCmonthListActivity month = openMonths(etc, R.id.list_wuzhangqi, 2);
        assertEquals(plate, ((TextView) month.findViewById(R.id.tv_license_number)).getText().toString());
        // Two charges in two months give two month rows, in ascending order.
        assertEquals("[2017-03, 2017-04]", rowsOf(month, R.id.list_etcmonth_list).toString());
        ListRows.click(month.findViewById(R.id.list_etcmonth_list), 1);
        Intent details = shadowOf(month).getNextStartedActivity();
        assertEquals(ETCmonthListDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The tapped month travels to the details as the etcid extra.
        assertEquals("2017-04", details.getStringExtra("etcid"));
        // The type "2" card has one charge, so one month.
        assertEquals("[2017-04]", rowsOf(openMonths(etc, R.id.list_youzhangqi, 1), R.id.list_etcmonth_list).toString());

        click(etc.findViewById(R.id.tv_repayment));
        assertEquals(RefundActivity.class.getName(), shadowOf(etc).getNextStartedActivity().getComponent().getClassName());
        // The repayment button starts RefundActivity and finishes the statements screen.
        assertTrue(etc.isFinishing());
    }

    @Test
    public void aFailedStatementLoadSaysWhy() {
        // An empty company id makes each of the three tab loads fail, so three toasts show; the
        // latest names the missing companyid.
        OldOwner.signIn("");
        Robolectric.buildActivity(ETCActivity.class).setup();
        TestBackend.idleUntil(() -> ShadowToast.shownToastCount() == 3);
        assertEquals("缺少参数companyid", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theSearchFindsTheCardsOfAPlateOfAnyType() {
        ETCActivity etc = open();
        click(etc.findViewById(R.id.iv_number));
        Intent open = shadowOf(etc).getNextStartedActivity();
        SeekActivity seek = Robolectric.buildActivity(SeekActivity.class, open).setup().get();

        click(seek.findViewById(R.id.tv_seek));
        assertEquals("请输入车牌号", ShadowToast.getTextOfLatestToast());

        ((EditText) seek.findViewById(R.id.et_seek)).setText(plate.substring(2));
        click(seek.findViewById(R.id.tv_seek));
        TestBackend.idleUntil(() -> rowsOf(seek, R.id.list_seek).size() == 3);
        assertTrue(rowsOf(seek, R.id.list_seek).get(1).contains("粤B"));

        ((EditText) seek.findViewById(R.id.et_seek)).setText("粤Z");
        click(seek.findViewById(R.id.tv_seek));
        TestBackend.idleUntil(() -> rowsOf(seek, R.id.list_seek).isEmpty());
        assertEquals("没有找到该车牌号的ETC卡", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theMonthListShowsTheMonthsOfTheYearPickedAndTheDetailPagesOpen() {
        // A card entry holding only cardNo is enough for the month list, which gets it under
        // infolist.
        WuzhangqiInfo.ResultBean card = new com.google.gson.Gson().fromJson("{\"cardNo\":\"" + creditCard + "\"}", WuzhangqiInfo.ResultBean.class);
        ETCmonthListActivity month = Robolectric.buildActivity(ETCmonthListActivity.class,
                new Intent().putExtra("infolist", card)).setup().get();
        // One month row shows before a year is picked.
        TestBackend.idleUntil(() -> rowsOf(month, R.id.list_etcmonth_list).size() == 1);
        click(month.findViewById(R.id.tv_year));
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Months are zero-based here, so 0 is January of 2018.
        picker.updateDate(2018, 0, 1);
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2018年", ((TextView) month.findViewById(R.id.tv_year)).getText().toString());
        // 2018 holds only the January charge, so one month row remains.
        TestBackend.idleUntil(() -> rowsOf(month, R.id.list_etcmonth_list).toString().equals("[2018-01]"));

        // Opened with no extras, only to check that its title reads 消费明细.
        ETCmonthListDetailsActivity details = Robolectric.buildActivity(ETCmonthListDetailsActivity.class).setup().get();
        assertEquals("消费明细", ((ActionBar) details.findViewById(R.id.title_etcmonth_list_details)).txt_title.getText().toString());
        CreditCardActivity credit = Robolectric.buildActivity(CreditCardActivity.class).setup().get();
        assertEquals("消费详情", ((ActionBar) credit.findViewById(R.id.title_creditcard)).txt_back.getText().toString());
    }
}
