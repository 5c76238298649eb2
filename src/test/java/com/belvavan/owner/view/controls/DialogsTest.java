/*
 * Exercises the older dialogs on a bare Robolectric activity, clicking their views and appending
 * listener callbacks to the shared calls list. Assertions index into calls by position as entries
 * accumulate, so the order of steps inside each test matters. The recorder helper builds a dynamic
 * proxy for any listener interface that logs just the invoked method's name. That lets one loop
 * check seven dialogs whose listener methods share names with the views that trigger them. The
 * remaining tests cover the centred dialogs' texts and buttons and the calendar's date check.
 */
package com.belvavan.owner.view.controls;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.CalendarView;
import android.widget.TextView;

import com.belvavan.owner.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The older version's dialogs: what they show, what they report, and when they close.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    private Activity host;
    /**
     * Filled by listeners in call order. JUnit builds a new instance for each test, so every test
     * starts with it empty.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        // A plain activity is enough to act as the dialogs' context.
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private void tap(Dialog dialog, int id) {
        // performClick runs the view's click listener directly, with no touch events.
        dialog.findViewById(id).performClick();
    }

    @Test
    public void bottomSheetsReportTheTappedChoiceAndClose() {
        ChooseDialog scale = new ChooseDialog(host);
        // Each listener method records the label its view shows, and the loop below checks that
        // label and callback agree. The method names do not follow label order; for example,
        // tv_vehicleee records the third label, 20-50辆.
        scale.setPhotoDialongListener(new ChooseDialogListener() {
            public void tv_vehicle() { calls.add("1-5辆"); }
            public void tv_vehiclee() { calls.add("5-10辆"); }
            public void tv_vehicleee() { calls.add("20-50辆"); }
            public void tv_vehicleeee() { calls.add("10-20辆"); }
            public void tv_vehicleeeee() { calls.add("50辆以上"); }
        });
        scale.show();
        // The dialog is shown again on every pass because each tap must close it. The label is
        // read before the tap so it can be compared with the last recorded call.
        for (int id : new int[]{R.id.tv_vehicle, R.id.tv_vehiclee, R.id.tv_vehicleee, R.id.tv_vehicleeee, R.id.tv_vehicleeeee}) {
            scale.show();
            String shown = text(scale, id);
            tap(scale, id);
            assertEquals(shown, calls.get(calls.size() - 1));
            assertFalse(scale.isShowing());
        }

        VehicleDialog vehicle = new VehicleDialog(host);
        vehicle.setScaleDialongListener(new VehicleDialogListener() {
            public void tv_vehicle() { calls.add("轻卡"); }
            public void tv_vehiclee() { calls.add("微卡"); }
            public void tv_vehicleee() { calls.add("中卡"); }
            public void tv_vehicleeee() { calls.add("重卡"); }
        });
        vehicle.show();
        int before = calls.size();
        // Cancel must close the dialog without calling any listener method, so the count of calls
        // stays as it was.
        tap(vehicle, R.id.tv_cancel);
        assertEquals(before, calls.size());
        assertFalse(vehicle.isShowing());
    }

    @SuppressWarnings("unchecked")
    private <T> T recorder(Class<T> type) {
        // The handler returns null, which suits listener methods that return nothing, and stores
        // only the method's name.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (proxy, method, args) -> {
            calls.add(method.getName());
            return null;
        });
    }

    @Test
    public void everyOtherChoiceDialogReportsTheChoiceNamedAfterItsView() {
        CompensationDialog compensation = new CompensationDialog(host);
        compensation.setScaleDialongListener(recorder(CompensationnnnnDialogListener.class));
        DrivingDialog driving = new DrivingDialog(host);
        driving.setScaleDialongListener(recorder(DrivingggggDialogListener.class));
        NatureDialog nature = new NatureDialog(host);
        nature.setScaleDialongListener(recorder(NatureDialogListener.class));
        ScaleDialog scale = new ScaleDialog(host);
        scale.setScaleDialongListener(recorder(ScaleDialogListener.class));
        YearsDialog years = new YearsDialog(host);
        years.setScaleDialongListener(recorder(YearsDialogListener.class));
        com.belvavan.owner.view.controls.photolook.RepairDialog repair =
                new com.belvavan.owner.view.controls.photolook.RepairDialog(host);
        repair.setPhotoDialongListener(recorder(com.belvavan.owner.view.controls.photolook.RepairDialogListener.class));
        YellowopagesDialong yellow = new YellowopagesDialong(host);
        yellow.setYellowListener(recorder(YellowListener.class));
        // dialogs and choices are parallel arrays. Index i pairs a dialog with the view whose
        // resource entry name must equal the listener method its tap calls.
        Dialog[] dialogs = {compensation, driving, nature, scale, years, repair, yellow};
        int[] choices = {R.id.tv_compensationq, R.id.tv_drivingc, R.id.tv_natureee, R.id.tv_numberrrrrr,
                R.id.tv_yearssss, R.id.tv_vehicleee, R.id.ll_refresh};
        for (int i = 0; i < dialogs.length; i++) {
            dialogs[i].show();
            tap(dialogs[i], choices[i]);
            // calls starts empty and the test expects each tap to add one name, so calls.get(i)
            // belongs to the i-th dialog.
            assertEquals(host.getResources().getResourceEntryName(choices[i]), calls.get(i));
            assertFalse(dialogs[i].isShowing());
        }

        UndodetailsDialog undo = new UndodetailsDialog(host).setAButton(true).setInfo("提示:您的货物已重新发布")
                .setOnOkTVClickListener(recorder(UndodetailsDialog.OnOkTVClickListener.class));
        undo.show();
        assertEquals("提示:您的货物已重新发布", text(undo, R.id.txt_info_certificationdialog));
        tap(undo, R.id.txt_dialog_certification);
        // Index dialogs.length, that is 7, is the first entry after the loop's seven names.
        assertEquals("onOkTVClick", calls.get(dialogs.length));
    }

    @Test
    public void centredDialogsShowTheirTextsAndRunTheirButtons() {
        // The tap on txt_determine_dialog must reach the left-button listener with BUTTON_POSITIVE
        // as which, and this dialog stays open afterwards.
        AppleDialog apple = new AppleDialog.Builder(host).setTitle("提示").setMessage("确定撤销该车源?")
                .setLeftButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        calls.add("left " + which);
                    }
                }).create();
        apple.show();
        assertEquals("确定撤销该车源?", text(apple, R.id.txt_message_dialog));
        tap(apple, R.id.txt_determine_dialog);
        assertEquals("left " + DialogInterface.BUTTON_POSITIVE, calls.get(0));
        assertTrue(apple.isShowing());

        // The sure view shows the text set here, records sure as the second call, and closes the
        // dialog.
        MyDialog upload = new MyDialog(host).setAButton(false).setTitle("提示").setSureText("去上传")
                .setOnSureTVClickListener(new MyDialog.OnSureTVClickListener() {
                    public void onSureClick() {
                        calls.add("sure");
                    }
                });
        upload.show();
        assertEquals("去上传", text(upload, R.id.txt_ok_certificationdialog));
        tap(upload, R.id.txt_ok_certificationdialog);
        assertEquals("sure", calls.get(1));
        assertFalse(upload.isShowing());

        // Built with a title and the flag true; in this mode the single button is visible and the
        // two-button row hidden. After the tap calls still holds 2 entries, so GoCertification was
        // not called, yet the dialog closed.
        CertificationDialog review = new CertificationDialog(host, new CertificationDialogListener() {
            public void GoCertification() {
                calls.add("go");
            }
        }, "审核中", true);
        review.show();
        assertEquals("审核中", text(review, R.id.txt_title_certificationdialog));
        assertTrue(review.findViewById(R.id.txt_dialog_certification).isShown());
        assertFalse(review.findViewById(R.id.linear_buttondialog_certification).isShown());
        tap(review, R.id.txt_dialog_certification);
        assertEquals(2, calls.size());
        assertFalse(review.isShowing());

        CallPhoneDialog call = new CallPhoneDialog(host, new CallPhoneDialogListener() {
            public void callPhone(String phone) {
                calls.add(phone);
            }
        });
        // The dial row passes the number set here to callPhone, and the dialog stays open.
        call.setMessagePhone("当出现事故需要理赔时，请点击一下按钮联系本公司", "4005550101");
        call.show();
        assertEquals("4005550101", text(call, R.id.txt_callphone_phone_dialog));
        tap(call, R.id.linear_callphone_dial_dialog);
        assertEquals("4005550101", calls.get(2));
        assertTrue(call.isShowing());
    }

    @Test
    public void theCalendarRefusesADayBeforeTheOpeningDayAndNoLimitSendsNoDate() throws Exception {
        CalendarDialog calendar = new CalendarDialog(host, 1);
        calendar.setCalendarDialogListener(new CalendarDialogListener() {
            public void getCalendar(String date) {
                calls.add(date);
            }
        });
        calendar.show();
        // DateCompare is called directly with a second date one day before the first. The dialog
        // must answer with the invalid-date toast, stay open and report nothing.
        calendar.DateCompare("2024-05-10", "2024-05-09");
        assertEquals("请选择有效日期", ShadowToast.getTextOfLatestToast());
        assertTrue(calendar.isShowing() && calls.isEmpty());

        // The expected string is the calendar view's current date formatted yyyy-MM-dd before
        // confirming, so the test does not depend on which day it runs.
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(
                ((CalendarView) calendar.findViewById(R.id.calendar_date)).getDate());
        tap(calendar, R.id.btn_calendar_qd);
        assertEquals(today, calls.get(0));
        assertFalse(calendar.isShowing());

        calendar.show();
        // The no-limit button reports an empty string as the second call instead of a date.
        tap(calendar, R.id.btn_calendar_nor);
        assertEquals("", calls.get(1));
    }
}
