/*
 * A plain Dialog that holds a DatePicker above a confirm button, both built in code with no layout
 * file. The confirm button closes the dialog first and then passes the date to the listener,
 * formatted as zero-padded text. The type argument is accepted but not read.
 */
package com.belvavan.owner.owner.home.service.guarantee.mypolicy;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import java.util.Locale;

/**
 * Picks a day; "确定" tells the listener the day as "yyyy-MM-dd" and closes.
 */
public class DatePickerDialog extends Dialog {
    /**
     * Read only when the button is clicked, so the date reported is whatever the picker shows at
     * that moment.
     */
    private final DatePicker datePicker;
    /**
     * Stays null until setOnDateSelectedListener is called; clicking before that closes the dialog
     * and reports nothing.
     */
    private OnDateSelectedListener listener;

    /**
     * type 1: a day (year, month, day), the only kind there is.
     */
    public DatePickerDialog(Context context, int type) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        datePicker = new DatePicker(context);
        content.addView(datePicker);
        Button sure = new Button(context);
        sure.setText("确定");
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the listener runs, so a listener that opens another
                // dialog does not stack on top of this one.
                dismiss();
                if (listener != null) {
                    // DatePicker counts months from 0, hence the +1. A picker on day 5 of its
                    // first month gives month 0, which is written as "01", and the day is written
                    // as "05".
                    listener.onDateSelected(String.format(Locale.CHINA, "%04d-%02d-%02d",
                            datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth()));
                }
            }
        });
        content.addView(sure);
        setContentView(content);
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }
}
