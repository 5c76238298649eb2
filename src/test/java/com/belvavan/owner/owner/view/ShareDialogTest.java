/*
 * Opens ShareDialog with share extras, taps one target in its RecyclerView, and checks the
 * resulting toast and whether the dialog finished. Sharing a link to the first target ends with a
 * success toast and RESULT_OK. With no extras, tapping the fourth target gives a failure toast and
 * the dialog stays open until its button closes it.
 */
package com.belvavan.owner.owner.view;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.belvavan.owner.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShareDialogTest {

    @After
    public void tearDown() {
        // Butter Knife's click debouncing turns itself back on through the main looper.
        ShadowLooper.idleMainLooper();
    }

    private static Activity open(Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareDialog.class).putExtras(extras);
        return Robolectric.buildActivity(ShareDialog.class, intent).setup().get();
    }

    /** Taps the share target at this position and lets the share SDK answer. */
    private static void tapTarget(Activity dialog, int position) {
        RecyclerView targets = (RecyclerView) dialog.findViewById(R.id.share_ac_rv);
        // RecyclerView creates its child views only after measure and layout, so without these
        // calls getChildAt would return null.
        targets.measure(0, 0);
        targets.layout(0, 0, 1080, 400);
        targets.getChildAt(position).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aLinkSharedToWeChatClosesTheDialogAsDone() {
        Activity dialog = open(new Intent().putExtra("shareUrl", "http://127.0.0.1/share/goods/7")
                .putExtra("shareUrlTile", "北京市-上海市").putExtra("shareUrlDes", "用车需求:厢式货车"));
        RecyclerView targets = (RecyclerView) dialog.findViewById(R.id.share_ac_rv);
        // Four share targets are offered.
        assertEquals(4, targets.getAdapter().getItemCount());

        tapTarget(dialog, 0);
        // The first row's label is checked after the tap, confirming which target position 0 is.
        assertEquals("微信", ((TextView) targets.getChildAt(0).findViewById(R.id.share_item_tv)).getText().toString());
        assertEquals("分享成功!", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
    }

    @Test
    public void withNothingToShareTheDialogStaysOpenAndCancelClosesIt() {
        Activity dialog = open(new Intent());
        // Position 3 is the last of the four targets.
        tapTarget(dialog, 3);
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isFinishing());

        dialog.findViewById(R.id.share_ac_btn).performClick();
        assertTrue(dialog.isFinishing());
    }
}
