/*
 * Drives the truck type and length picker and checks the extras it hands back through the activity
 * result once confirm is pressed. With no "state" extra, the type grid begins with "不限", and a
 * type and a length are picked by grid position. With state "PCEnteringCar", that entry is absent,
 * and confirming with nothing picked returns the first listed type.
 */
package com.belvavan.owner.view.forgoods;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import com.belvavan.owner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.belvavan.owner.Clicks.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CarModelActivityTest {

    @Test
    public void picksTypeAndLengthWithNoLimitFirst() {
        CarModelActivity activity = Robolectric.buildActivity(CarModelActivity.class).setup().get();
        // Runs the tasks queued on the main looper before the grids and their adapters are read.
        shadowOf(Looper.getMainLooper()).idle();
        GridView types = activity.findViewById(R.id.GridView01);
        GridView lengths = activity.findViewById(R.id.GridView03);
        assertEquals("不限", ((TextView) types.getAdapter().getView(0, null, types)).getText().toString());
        assertEquals(21, lengths.getAdapter().getCount());

        // Type position 2 is returned as "高栏" with chexingnumber 2. The number is therefore the
        // clicked position in a list that still counts "不限" at position 0. Length position 1 comes
        // back as "4.2米".
        types.performItemClick(types.getChildAt(2), 2, 2);
        lengths.performItemClick(lengths.getChildAt(1), 1, 1);
        click(activity.findViewById(R.id.btn_tv_publishresources_affirm));

        // 200 is the result code that ForGoodsFragmentTest feeds back when it stands in for this
        // picker's answer.
        assertEquals(200, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("高栏", result.getStringExtra("chexing"));
        assertEquals("4.2米", result.getStringExtra("chechang"));
        assertEquals(2, result.getIntExtra("chexingnumber", -1));
    }

    @Test
    public void forAnEnteredCarThereIsNoNoLimit() {
        Intent intent = new Intent().putExtra("state", "PCEnteringCar");
        CarModelActivity activity = Robolectric.buildActivity(CarModelActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        GridView types = activity.findViewById(R.id.GridView01);
        assertEquals("平板", ((TextView) types.getAdapter().getView(0, null, types)).getText().toString());
        // No item was clicked, so the returned type is whichever entry heads the grid.
        click(activity.findViewById(R.id.btn_tv_publishresources_affirm));
        assertEquals("平板", shadowOf(activity).getResultIntent().getStringExtra("chexing"));
    }
}
