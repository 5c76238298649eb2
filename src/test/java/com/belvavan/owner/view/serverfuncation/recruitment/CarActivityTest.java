/*
 * Drives the vehicle picker twice with the same starting intent, carrying chexingnumber 3 and
 * chechangnumber 8. The first run confirms without a new choice and expects result code 200 with
 * the length text for index 8. The second run clicks type position 5 and expects that type's text
 * and index back.
 */
package com.belvavan.owner.view.serverfuncation.recruitment;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import com.belvavan.owner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.belvavan.owner.Clicks.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CarActivityTest {

    @Test
    public void startsOnThePassedChoiceAndReturnsTheNewOne() {
        Intent intent = new Intent().putExtra("chexingnumber", 3).putExtra("chechangnumber", 8);
        CarActivity activity = Robolectric.buildActivity(CarActivity.class, intent).setup().get();
        // Runs the work that setup posted to the main looper, so the views checked below are in
        // their settled state.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.findViewById(R.id.tv).getVisibility());
        GridView lengths = activity.findViewById(R.id.GridView03);
        lengths.getAdapter().getView(8, null, lengths);

        click(activity.findViewById(R.id.btn_tv_publishresources_affirm));
        assertEquals(200, shadowOf(activity).getResultCode());
        assertEquals("9.6米", shadowOf(activity).getResultIntent().getStringExtra("chechang"));

        CarActivity again = Robolectric.buildActivity(CarActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        GridView types = again.findViewById(R.id.GridView01);
        // View position and id are both 5, so the click handler sees the same position whichever
        // one it reads.
        types.performItemClick(types.getChildAt(5), 5, 5);
        click(again.findViewById(R.id.btn_tv_publishresources_affirm));
        assertEquals("冷藏", shadowOf(again).getResultIntent().getStringExtra("chexing"));
        assertEquals(5, shadowOf(again).getResultIntent().getIntExtra("chexingnumber", -1));
    }
}
