/*
 * Opens a dialog holding the date and time pickers from common_datetime. The pickers are seeded
 * from the initial text parsed with PATTERN, or from the current time when that fails. On confirm,
 * the picked values are formatted with the same pattern into the target TextView. Parsing and
 * formatting share one pattern and locale, so text written here can be read back by another
 * instance.
 */
package com.belvavan.owner.view.serverfuncation.recruitment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.belvavan.owner.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * A date and time picker dialog that writes the picked moment into a TextView as
 * "yyyy年M月d日 HH:mm", starting from the text given (or now, when that cannot be read).
 */
public class DateTimePickDialogUtil {
    /**
     * Month and day have no zero padding; hours use the 24-hour clock.
     */
    private static final String PATTERN = "yyyy年M月d日 HH:mm";
    private final Activity activity;
    private final String initDateTime;

    public DateTimePickDialogUtil(Activity activity, String initDateTime) {
        this.activity = activity;
        this.initDateTime = initDateTime;
    }

    public void dateTimePicKDialog(final TextView inputDate) {
        Calendar calendar = Calendar.getInstance();
        try {
            // Parse failure or a null initial text leaves the calendar at the current time.
            calendar.setTime(new SimpleDateFormat(PATTERN, Locale.CHINA).parse(initDateTime));
        } catch (ParseException | NullPointerException e) {
            // starts from now
        }
        View layout = activity.getLayoutInflater().inflate(R.layout.common_datetime, null);
        final DatePicker datePicker = (DatePicker) layout.findViewById(R.id.datepicker);
        final TimePicker timePicker = (TimePicker) layout.findViewById(R.id.timepicker);
        // Calendar and DatePicker both count months from 0, so the month passes through unchanged.
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), null);
        // Matches the HH field of the pattern.
        timePicker.setIs24HourView(true);
        timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
        new AlertDialog.Builder(activity)
                .setTitle(initDateTime)
                .setView(layout)
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Calendar picked = Calendar.getInstance();
                        // Seconds and milliseconds stay from the current time, but the pattern
                        // does not show them.
                        picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                                timePicker.getCurrentHour(), timePicker.getCurrentMinute());
                        inputDate.setText(new SimpleDateFormat(PATTERN, Locale.CHINA).format(picked.getTime()));
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
