/*
 * Opens the agreement screen with "state" set to "2" and checks that it shows the freight-advance
 * agreement's title and the start of its body text.
 */
package com.belvavan.owner.view.mine.mineinformation;

import android.content.Intent;
import android.widget.TextView;

import com.belvavan.owner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ClauseActivityTest {

    @Test
    public void showsTheChosenAgreementReadAsGbkText() {
        Intent intent = new Intent().putExtra("state", "2");
        ClauseActivity activity = Robolectric.buildActivity(ClauseActivity.class, intent).setup().get();
        assertEquals("货物运输运费垫付协议",
                ((TextView) activity.findViewById(R.id.txt_clause_title)).getText().toString());
        String text = ((TextView) activity.findViewById(R.id.txt_clause)).getText().toString();
        // The body must begin with the agreement heading, a blank line and the start of its first
        // clause; the message argument prints the whole text on failure.
        assertTrue(text, text.startsWith("货物运输运费垫付协议\n\n一、货主选择运费垫付时"));
    }
}
