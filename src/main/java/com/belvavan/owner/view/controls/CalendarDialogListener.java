/*
 * Callback that receives the picked date string, or an empty one.
 */
package com.belvavan.owner.view.controls;

/**
 * 日历
 */
public interface CalendarDialogListener {
    void getCalendar(String string);
}
