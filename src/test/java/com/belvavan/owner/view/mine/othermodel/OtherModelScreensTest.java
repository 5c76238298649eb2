/*
 * Opens two screens that show only a title bar and checks the title each one shows. Back is
 * pressed on the first screen only, which is then finishing.
 */
package com.belvavan.owner.view.mine.othermodel;

import android.widget.TextView;

import com.belvavan.owner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The two title-only screens nothing opens (我的派单, 消息中心 of an earlier layout): they open with
 * their title, and back closes them.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherModelScreensTest {

    @Test
    public void openWithTheirTitleAndCloseOnBack() {
        MySingleActivity single = Robolectric.buildActivity(MySingleActivity.class).setup().get();
        // The title text sits inside the included title bar, so it is looked up through that bar's
        // view.
        assertEquals("我的派单", ((TextView) single.findViewById(R.id.title_mysingle_bar).findViewById(R.id.txt_title)).getText().toString());
        single.findViewById(R.id.title_mysingle_bar).findViewById(R.id.relative_back).performClick();
        assertTrue(single.isFinishing());

        NewSActivity news = Robolectric.buildActivity(NewSActivity.class).setup().get();
        assertEquals("消息中心", ((TextView) news.findViewById(R.id.title_news_bar).findViewById(R.id.txt_title)).getText().toString());
    }
}
