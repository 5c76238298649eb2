package com.belvavan.owner.owner.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.belvavan.owner.R;
import com.belvavan.owner.base.BaseAppCompatActivity;
import com.belvavan.owner.owner.utils.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 时间选择器
 */
@SuppressWarnings("ResourceType")
public class DateTimePicker extends BaseAppCompatActivity implements View.OnClickListener {

    NumberPicker yearPicker, monthPicker, dayPicker, hourPicker, minutePicker, secondPicker;
    LinearLayout yearLayout, monthLayout, dayLayout, hourLayout, minuteLayout, secondLayout;

    Button yesButton, noButton;

    Calendar calendar;

    // Used by the year number picker to show 100 years from this year.
    private final int yearRange = 100;

    // The number of months in a year.
    private final int monthsInYear = 12;

    // The first month to be shown in the picker.
    private final int firstMonth = 1;

    // The first day to be shown in the picker.
    private final int firstDay = 1;

    // Long months are those that have 31 days in them.
    private final int maxDayLong = 31;

    // A leap February has 29 days in it.
    private final int maxDayLeapFeb = 29;

    // The typical February has 28 days in it.
    private final int maxDayFeb = 28;

    // The first hour to be shown in the picker.
    private final int firstHour = 0;

    // The maximum number of hours in a day.
    private final int maxHour = 23;

    // The first minute to show in the picker.
    private final int firstMinute = 0;

    // The maximum number of minutes in an hour.
    private final int maxMinute = 59;

    // The first second to show in the picker.
    private final int firstSecond = 0;

    // The maximum number of seconds in a minute.
    private final int maxSecond = 59;

    // The minimum allowed date
    private long minDateMillis = System.currentTimeMillis(); // default: now

    // The maximum allowed date
    private long maxDateMillis; // default: 100 years later

    // Whether the selected date matches the minimum date exactly (ie does it
    // have the same year, month, and day)
    private boolean atMinDate = true;

    private int minYear;
    private int maxYear;

    private int minMonth;
    private int maxMonth;

    private int minDay;
    private int maxDay;

    private int minHour;

    private int minMinute;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.date_time_picker);
    }

    @Override
    protected void initView() {
        yearPicker = (NumberPicker) findViewById(R.id.date_time_picker_year);
        monthPicker = (NumberPicker) findViewById(R.id.date_time_picker_month);
        dayPicker = (NumberPicker) findViewById(R.id.date_time_picker_day);
        hourPicker = (NumberPicker) findViewById(R.id.date_time_picker_hour);
        minutePicker = (NumberPicker) findViewById(R.id.date_time_picker_minute);
        secondPicker=(NumberPicker)findViewById(R.id.date_time_picker_second);
        yearLayout = (LinearLayout) findViewById(R.id.date_time_picker_ll_year);
        monthLayout = (LinearLayout) findViewById(R.id.date_time_picker_ll_month);
        dayLayout = (LinearLayout) findViewById(R.id.date_time_picker_ll_day);
        hourLayout = (LinearLayout) findViewById(R.id.date_time_picker_ll_hour);
        minuteLayout = (LinearLayout) findViewById(R.id.date_time_picker_ll_minute);
        secondLayout=(LinearLayout)findViewById(R.id.date_time_picker_ll_second);

        yesButton = (Button) findViewById(R.id.date_time_picker_btn_yes);
        noButton = (Button) findViewById(R.id.date_time_picker_btn_no);
        yesButton.setOnClickListener(this);
        noButton.setOnClickListener(this);

        yearPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        monthPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        dayPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        hourPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        minutePicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        secondPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        setFieldVisibility(
                getIntent().getBooleanExtra("year", true),
                getIntent().getBooleanExtra("month", true),
                getIntent().getBooleanExtra("day", true),
                getIntent().getBooleanExtra("hour", false),
                getIntent().getBooleanExtra("minute", false),
                getIntent().getBooleanExtra("second", false)
        );
        initData();
    }

    @Override
    protected void bindViews() {
    }

    protected void initListener() {

    }

    protected void initData() {
        calendar = Calendar.getInstance();
        yearPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDateRange();
                syncCalendar();
            }
        });

        monthPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {

                updateDateRange();
                syncCalendar();
            }
        });

        dayPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateAtMinDate();
                syncCalendar();
            }
        });

        hourPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateTimeRange();
                syncCalendar();
            }
        });
        minutePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                syncCalendar();
            }
        });
        secondPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                syncCalendar();
            }
        });

        // initialize max time to be 100 years from [now].
        Calendar temp = Calendar.getInstance();
        temp.setTimeInMillis(minDateMillis);
        temp.set(Calendar.YEAR, temp.get(Calendar.YEAR) + yearRange);
        maxDateMillis = temp.getTimeInMillis();

        initPickers();
    }

    private void initPickers() {

        if (getIntent().getLongExtra("minDate", 0) != 0)
            setMinDate(getIntent().getLongExtra("minDate", 0));
        if (getIntent().getLongExtra("maxDate", 0) != 0)
            setMaxDate(getIntent().getLongExtra("maxDate", 0));
        Calendar temp = Calendar.getInstance();
        temp.setTimeInMillis(minDateMillis);
        minYear = temp.get(Calendar.YEAR);
        minMonth = temp.get(Calendar.MONTH) + 1;
        minDay = temp.get(Calendar.DAY_OF_MONTH);
        minHour = temp.get(Calendar.HOUR_OF_DAY);
        minMinute = temp.get(Calendar.MINUTE);

        yearPicker.setMinValue(minYear);
        monthPicker.setMinValue(minMonth);
        dayPicker.setMinValue(minDay);
        hourPicker.setMinValue(minHour);
        minutePicker.setMinValue(minMinute);
        secondPicker.setMinValue(0);

        temp.setTimeInMillis(maxDateMillis);
        maxYear = temp.get(Calendar.YEAR);
        maxMonth = temp.get(Calendar.MONTH) + 1;
        maxDay = temp.get(Calendar.DAY_OF_MONTH);

        yearPicker.setMaxValue(temp.get(Calendar.YEAR));
        monthPicker.setMaxValue(monthsInYear);
        dayPicker.setMaxValue(DateUtils.getDaysOfMonth(minYear, minMonth));
        hourPicker.setMaxValue(23);
        minutePicker.setMaxValue(59);
        secondPicker.setMaxValue(59);
        yearPicker.setValue(minYear);
        syncCalendar();
    }

    protected void updateDateRange() {

        // If the year is the same as the minimum year then ensure that we're
        // using at least the minimum month.
        if (yearPicker.getValue() == minYear) {
            monthPicker.setMinValue(minMonth);
            monthPicker.setMaxValue(monthsInYear);
        }
        // If we're at the maximum year make sure we don't pick a month after
        // the maximum month.
        else if (yearPicker.getValue() == maxYear) {
            monthPicker.setMinValue(firstMonth);
            monthPicker.setMaxValue(maxMonth);
        }
        // Otherwise just span the entire year.
        else {
            monthPicker.setMinValue(firstMonth);
            monthPicker.setMaxValue(monthsInYear);
        }

        if (yearPicker.getValue() == minYear && monthPicker.getValue() == minMonth) {
            // If the selected date is the same month and year as the minimum
            // date then we have to ensure that we don't set the day earlier
            // than the minimum day.
            dayPicker.setMinValue(minDay);
            dayPicker.setMaxValue(DateUtils.getDaysOfMonth(yearPicker.getValue(),
                    monthPicker.getValue()));
        } else if (yearPicker.getValue() == maxYear
                && monthPicker.getValue() == maxMonth) {
            // If the selected date is the same month and year as the maximum
            // date then we have to ensure that we don't set the day later
            // than the maximum day.
            dayPicker.setMinValue(firstDay);
            dayPicker.setMaxValue(maxDay);
        } else {
            dayPicker.setMinValue(firstDay);
            dayPicker.setMaxValue(DateUtils.getDaysOfMonth(yearPicker.getValue(),
                    monthPicker.getValue()));
        }

        updateAtMinDate();

    }

    private void updateAtMinDate() {

        if (yearPicker.getValue() == minYear
                && monthPicker.getValue() == minMonth
                && dayPicker.getValue() == minDay) {
            atMinDate = true;
        } else {
            atMinDate = false;
        }
        updateTimeRange();
    }

    private void updateTimeRange() {
        if (atMinDate) {
            hourPicker.setMinValue(minHour);
        } else {
            hourPicker.setMinValue(firstHour);
        }
        if (atMinDate && hourPicker.getValue() == minHour) {
            minutePicker.setMinValue(minMinute);
        } else {
            minutePicker.setMinValue(firstMinute);
        }
    }

    private void syncCalendar() {
        calendar.set(Calendar.YEAR, yearPicker.getValue());
        calendar.set(Calendar.MONTH, monthPicker.getValue() - 1);
        calendar.set(Calendar.DAY_OF_MONTH, dayPicker.getValue());
        calendar.set(Calendar.HOUR_OF_DAY, hourPicker.getValue());
        calendar.set(Calendar.MINUTE, minutePicker.getValue());
        calendar.set(Calendar.SECOND,secondPicker.getValue());
    }

    protected void setMinDate(long minDate) {
        minDateMillis = minDate;
    }

    protected void setMaxDate(long maxDate) {
        maxDateMillis = maxDate;
    }

    protected void setFieldVisibility(boolean year, boolean month, boolean day, boolean hour, boolean minute,boolean second) {
        setViewVisible(yearLayout, year);
        setViewVisible(monthLayout, month);
        setViewVisible(dayLayout, day);
        setViewVisible(hourLayout, hour);
        setViewVisible(minuteLayout, minute);
        setViewVisible(secondLayout,second);
    }

    private void setViewVisible(View view, boolean visible) {
        if (visible)
            view.setVisibility(View.VISIBLE);
        else
            view.setVisibility(View.GONE);
    }

    // Formats the date.
    private String formatDate() {
        SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd");
        return dateFormatter.format(calendar.getTime());
    }

    // Formats the time.
    private String formatTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        return sdf.format(calendar.getTime());
    }

    private String formatDateTime() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH-mm");
        return formatter.format(calendar.getTime());
    }

    private String formatWith(String format) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        return dateFormat.format(calendar.getTime());
    }

    String pendingResult = "";
    private void returnResult() {

        String format = getIntent().getStringExtra("formatType");
        String result = "";
        if (TextUtils.isEmpty(format))
            result = formatDate();
        else
            result = formatWith(format);
        Intent intent = new Intent();
        intent.putExtra("result", result);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.date_time_picker_btn_yes) {
            returnResult();
        } else if (view.getId() == R.id.date_time_picker_btn_no) {
            finish();
        }
    }

}
