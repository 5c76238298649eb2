// Stand-in for Android-PickerView (com.bigkoo.pickerview), not the real library.
// show() opens an AlertDialog with one NumberPicker per enabled field (year, month, day, hour,
// minute, second); "确定" calls OnTimeSelectListener.onTimeSelect with the picked date, kept
// within the range given to the builder. Fields that are not shown keep the initial date's value.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, true, true, true};
        private boolean outSideCancelable = true;
        private boolean cyclic;
        private Calendar rangeStart;
        private Calendar rangeEnd;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** Which of year, month, day, hour, minute, second are shown. */
        public Builder setType(boolean[] type) {
            if (type != null && type.length == 6) {
                this.type = type.clone();
            }
            return this;
        }

        /** Accepted; the dialog uses the platform picker text size. */
        public Builder setContentSize(int sp) {
            return this;
        }

        /** Accepted; the dialog has no title. */
        public Builder setTitleSize(int sp) {
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            this.outSideCancelable = cancelable;
            return this;
        }

        public Builder isCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        /** The two ends may be given in either order. */
        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.rangeStart = startDate;
            this.rangeEnd = endDate;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final Builder builder;
    private final long minMillis;
    private final long maxMillis;
    private Calendar date = Calendar.getInstance();

    private TimePickerView(Builder builder) {
        this.builder = builder;
        Calendar low = Calendar.getInstance();
        low.set(1900, Calendar.JANUARY, 1, 0, 0, 0);
        Calendar high = Calendar.getInstance();
        high.set(2100, Calendar.DECEMBER, 31, 23, 59, 59);
        long a = builder.rangeStart != null ? builder.rangeStart.getTimeInMillis() : low.getTimeInMillis();
        long b = builder.rangeEnd != null ? builder.rangeEnd.getTimeInMillis() : high.getTimeInMillis();
        minMillis = Math.min(a, b);
        maxMillis = Math.max(a, b);
    }

    /** The date the pickers start on. */
    public void setDate(Calendar date) {
        if (date != null) {
            this.date = (Calendar) date.clone();
        }
    }

    /**
     * Opens a centred AlertDialog of platform NumberPickers with its own "取消" and "确定" buttons.
     * The real library by default shows its own wheel views in a panel at the bottom of the
     * window.
     */
    public void show() {
        final Calendar picked = (Calendar) date.clone();
        picked.setTimeInMillis(clamp(picked.getTimeInMillis()));
        Calendar min = Calendar.getInstance();
        min.setTimeInMillis(minMillis);
        Calendar max = Calendar.getInstance();
        max.setTimeInMillis(maxMillis);

        final LinearLayout row = new LinearLayout(builder.context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER);
        final NumberPicker[] pickers = new NumberPicker[6];
        for (int i = 0; i < 6; i++) {
            if (!builder.type[i]) {
                continue;
            }
            NumberPicker p = new NumberPicker(builder.context);
            p.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            switch (i) {
                case 0:
                    p.setMinValue(min.get(Calendar.YEAR));
                    p.setMaxValue(max.get(Calendar.YEAR));
                    break;
                case 1:
                    p.setMinValue(1);
                    p.setMaxValue(12);
                    break;
                case 2:
                    p.setMinValue(1);
                    p.setMaxValue(picked.getActualMaximum(Calendar.DAY_OF_MONTH));
                    break;
                case 3:
                    p.setMinValue(0);
                    p.setMaxValue(23);
                    break;
                default:
                    p.setMinValue(0);
                    p.setMaxValue(59);
                    break;
            }
            p.setValue(valueOf(picked, i));
            p.setWrapSelectorWheel(builder.cyclic);
            pickers[i] = p;
            row.addView(p, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        }
        NumberPicker.OnValueChangeListener dayFixer = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                read(pickers, picked);
                if (pickers[2] != null) {
                    pickers[2].setMaxValue(picked.getActualMaximum(Calendar.DAY_OF_MONTH));
                }
            }
        };
        if (pickers[0] != null) {
            pickers[0].setOnValueChangedListener(dayFixer);
        }
        if (pickers[1] != null) {
            pickers[1].setOnValueChangedListener(dayFixer);
        }

        AlertDialog dialog = new AlertDialog.Builder(builder.context)
                .setView(row)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        read(pickers, picked);
                        picked.setTimeInMillis(clamp(picked.getTimeInMillis()));
                        date = (Calendar) picked.clone();
                        if (builder.listener != null) {
                            builder.listener.onTimeSelect(picked.getTime(), row);
                        }
                    }
                })
                .create();
        dialog.setCanceledOnTouchOutside(builder.outSideCancelable);
        dialog.show();
    }

    private static int valueOf(Calendar c, int field) {
        int v = c.get(FIELDS[field]);
        return field == 1 ? v + 1 : v;
    }

    /** Copies the shown pickers into the calendar; the day is capped to the chosen month. */
    private static void read(NumberPicker[] pickers, Calendar c) {
        int day = pickers[2] != null ? pickers[2].getValue() : c.get(Calendar.DAY_OF_MONTH);
        c.set(Calendar.DAY_OF_MONTH, 1);
        if (pickers[0] != null) {
            c.set(Calendar.YEAR, pickers[0].getValue());
        }
        if (pickers[1] != null) {
            c.set(Calendar.MONTH, pickers[1].getValue() - 1);
        }
        c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        for (int i = 3; i < 6; i++) {
            if (pickers[i] != null) {
                c.set(FIELDS[i], pickers[i].getValue());
            }
        }
    }

    private long clamp(long millis) {
        return Math.max(minMillis, Math.min(maxMillis, millis));
    }
}
