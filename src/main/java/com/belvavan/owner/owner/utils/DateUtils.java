package com.belvavan.owner.owner.utils;

import java.util.Calendar;

/**
 * Calendar arithmetic for the pickers.
 */
public class DateUtils {

    /**
     * Days in the month (1-12) of the year, e.g. 29 for February 2024.
     */
    public static int getDaysOfMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
