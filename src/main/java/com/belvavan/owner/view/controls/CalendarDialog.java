/*
 * Lets the user pick a day from a CalendarView and passes the result as a string to a
 * CalendarDialogListener. When the dialog is created, setCalendarDate records the calendar's
 * starting day as both the earliest day allowed and the current choice, and each later tap on a
 * day updates the choice. Confirming compares the two days and passes the choice on only if it is
 * not earlier than the starting day; otherwise a toast is shown and the dialog stays open. The
 * other button clears the choice and always passes an empty string.
 */
package com.belvavan.owner.view.controls;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CalendarView;

import com.belvavan.owner.R;
import com.belvavan.owner.utils.function.ControlsToast;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日历
 */
public class CalendarDialog extends Dialog implements View.OnClickListener {

    private CalendarView calendar_date;
    private Button btn_calendar_nor;
    private Button btn_calendar_qd;
    private String date;
    private String time;

    private CalendarDialogListener calendarDialogListener;
    private Context context;
    /**
     * Mode flag read once in init; 2 hides the clear button, and any other value, including the 0
     * left by the three-argument constructor, shows both buttons.
     */
    private int state;

    public CalendarDialog(Context context, int state) {
        super(context, R.style.CalendarDialog);
        this.context = context;
        this.state = state;
    }

    public CalendarDialog(Context context, int theme, int resLayout) {
        super(context, theme);
        this.context = context;
    }

    /**
     * Must be called before either button is clicked, because onClick and DateCompare call the
     * listener without a null check.
     */
    public void setCalendarDialogListener(CalendarDialogListener calendarDialogListener) {
        this.calendarDialogListener = calendarDialogListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.pop_calendar_item);
        init();
        setCalendarDate();
    }

    private void init() {
        calendar_date = (CalendarView) findViewById(R.id.calendar_date);
        btn_calendar_nor = (Button) findViewById(R.id.btn_calendar_nor);
        btn_calendar_qd = (Button) findViewById(R.id.btn_calendar_qd);
        btn_calendar_nor.setOnClickListener(this);
        btn_calendar_qd.setOnClickListener(this);
        switch (state) {
            case 2:
                btn_calendar_nor.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * time and date both start as the calendar's initial day in yyyy-MM-dd form, so confirming
     * without touching the calendar gives a difference of 0 days and is accepted.
     */
    private void setCalendarDate() {
        long nowtime = calendar_date.getDate();
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        time = f.format(nowtime);
        date = time;
        calendar_date.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
                // CalendarView months are zero-based, hence the +1. The parts are not zero-padded,
                // but the yyyy-MM-dd parser in DateCompare accepts single-digit month and day
                // fields.
                date = year + "-" + (month + 1) + "-" + dayOfMonth;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Clears the choice and passes an empty string to the listener, then closes without
            // any date check.
            case R.id.btn_calendar_nor:
                date = "";
                calendarDialogListener.getCalendar(date);
                dismiss();
                break;
            case R.id.btn_calendar_qd:
                // A parse failure is only printed, so the dialog stays open and no callback fires.
                try {
                    DateCompare(time, date);
                } catch (Exception e) {
                    e.printStackTrace();
                }


                break;

        }
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Worked case: picking the day before the starting day gives a diff of -86,400,000 ms, so days
     * is -1 and the toast shows. Picking the same or a later day gives days of 0 or more, so the
     * listener receives date and the dialog closes.
     */
    public void DateCompare(String startTime, String endTime) throws Exception {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date d1 = sdf.parse(startTime);
        Date d2 = sdf.parse(endTime);
        long diff = d2.getTime() - d1.getTime();
        long days = diff / (1000 * 60 * 60 * 24);
        if (days >= 0) {
            calendarDialogListener.getCalendar(date);
            dismiss();
        } else {
            ControlsToast.show(context, "请选择有效日期");
        }
    }
}
