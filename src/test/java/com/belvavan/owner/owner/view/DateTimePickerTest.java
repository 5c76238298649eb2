/*
 * Opens the DateTimePicker activity with intent extras, turns its NumberPicker wheels the way a
 * swipe would, and reads back the string it returns. The helper at() builds the millisecond times
 * passed as minDate, turn() moves one wheel and fires its change listener, and pick() presses yes
 * and checks the result. The tests cover a formatted date and time, the lower bounds that minDate
 * sets on each wheel and how those bounds lift once a later month or year is chosen, and the
 * date-only default with cancel.
 */
package com.belvavan.owner.owner.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.NumberPicker;

import com.belvavan.owner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DateTimePickerTest {

    /**
     * Month is 1-based here and 0-based in Calendar, hence month - 1. clear() zeroes seconds and
     * milliseconds, so at(2030, 1, 30, 8, 45) is exactly 08:45:00.000 on 30 January 2030 in the
     * default time zone.
     */
    private static long at(int year, int month, int day, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day, hour, minute);
        return calendar.getTimeInMillis();
    }

    private static Activity open(Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DateTimePicker.class).putExtras(extras);
        return Robolectric.buildActivity(DateTimePicker.class, intent).setup().get();
    }

    private static NumberPicker picker(Activity activity, int id) {
        return (NumberPicker) activity.findViewById(id);
    }

    /** Turns the wheel to the value, as a swipe does. */
    private static void turn(Activity activity, int id, int value) {
        NumberPicker picker = picker(activity, id);
        int old = picker.getValue();
        picker.setValue(value);
        // setValue alone does not notify the listener, so it is called by hand with the old and
        // new values; the other wheels' bounds only change through this call.
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, old, value);
    }

    /**
     * Presses yes, asserts the screen finished with RESULT_OK, and returns the "result" extra.
     */
    private static String pick(Activity activity) {
        activity.findViewById(R.id.date_time_picker_btn_yes).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return shadowOf(activity).getResultIntent().getStringExtra("result");
    }

    @Test
    public void aDateAndTimePickedAfterTheEarliestComeBackInTheAskedFormat() {
        // minDate is 30 January 2030 at 08:45. Turning the month to March leaves that day behind,
        // so day 12 and minute 5 become allowed even though 5 is below the earlier minimum of 45.
        Activity activity = open(new Intent().putExtra("minDate", at(2030, 1, 30, 8, 45))
                .putExtra("hour", true).putExtra("minute", true).putExtra("formatType", "yyyy-MM-dd HH:mm"));
        turn(activity, R.id.date_time_picker_month, 3);
        turn(activity, R.id.date_time_picker_day, 12);
        turn(activity, R.id.date_time_picker_hour, 17);
        turn(activity, R.id.date_time_picker_minute, 5);
        // The formatType pattern shapes the result: March 12 at 17:05 becomes "2030-03-12 17:05".
        assertEquals("2030-03-12 17:05", pick(activity));
    }

    @Test
    public void theWheelsOfferNothingBeforeTheEarliestDateAndOnlyTheDaysOfTheMonth() {
        Activity activity = open(new Intent().putExtra("minDate", at(2031, 1, 30, 8, 45))
                .putExtra("hour", true).putExtra("minute", true));
        // On opening, each wheel's minimum is the matching field of minDate.
        assertEquals(2031, picker(activity, R.id.date_time_picker_year).getMinValue());
        assertEquals(30, picker(activity, R.id.date_time_picker_day).getMinValue());
        assertEquals(8, picker(activity, R.id.date_time_picker_hour).getMinValue());
        assertEquals(45, picker(activity, R.id.date_time_picker_minute).getMinValue());

        // February 2031 is not a leap month, so the day range becomes 1 to 28, and hour and minute
        // drop to 0 because the chosen day is past minDate.
        turn(activity, R.id.date_time_picker_month, 2);
        assertEquals(1, picker(activity, R.id.date_time_picker_day).getMinValue());
        assertEquals(28, picker(activity, R.id.date_time_picker_day).getMaxValue());
        assertEquals(0, picker(activity, R.id.date_time_picker_hour).getMinValue());
        assertEquals(0, picker(activity, R.id.date_time_picker_minute).getMinValue());

        // Moving to the leap year 2032 lifts February to 29 days and lowers the month minimum to
        // 1.
        turn(activity, R.id.date_time_picker_year, 2032);
        assertEquals(1, picker(activity, R.id.date_time_picker_month).getMinValue());
        assertEquals(29, picker(activity, R.id.date_time_picker_day).getMaxValue());
        // The day stays at 28 because NumberPicker clamped 30 down to 28 when February's maximum
        // was set. With no formatType given, only the date comes back, even though the hour and
        // minute wheels were asked for.
        assertEquals("2032-02-28", pick(activity));
    }

    @Test
    public void byDefaultOnlyTheDateShowsAndCancelReturnsNothing() {
        // With no extras, the day row shows while the hour and second rows are gone.
        Activity activity = open(new Intent());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.date_time_picker_ll_day).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.date_time_picker_ll_hour).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.date_time_picker_ll_second).getVisibility());

        // The no button finishes the screen with RESULT_CANCELED.
        activity.findViewById(R.id.date_time_picker_btn_no).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
