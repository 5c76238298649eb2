/*
 * Tests the directory's detail screen. An entry made through the fixtures is opened from the list
 * screen using YellowPagesActivityTest's helpers, and the details are built from the intent the
 * list started. One test checks the fields, images, tags, dialing and sharing of an entry with two
 * type ids and two main destinations. The other checks that an entry with only a business phone
 * leaves the second phone empty.
 */
package com.belvavan.owner.owner.home.service.yellowpages;

import android.content.Intent;
import android.view.View;

import com.belvavan.owner.R;
import com.belvavan.owner.TestBackend;
import com.belvavan.owner.owner.home.service.ServiceFixtures;
import com.belvavan.owner.owner.view.ShareDialog;
import com.belvavan.server.Services;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.belvavan.owner.owner.home.service.ServiceFixtures.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class YellowPagesdetailsActivityTest {

    @Before
    public void setUp() {
        TestBackend.get();
        ServiceFixtures.reset();
        ServiceFixtures.signIn();
    }

    @Test
    public void anEntryOpenedFromTheListShowsItsLogoAndLineAndIsCalledAndShared() {
        // The type string carries two comma-separated ids. For them the details show the Zhuanxian
        // and Lingdan views and hide Zhengche.
        Services.YellowPage entry = ServiceFixtures.entry("顺达物流", "北京市", "110100",
                "2fb6df11df354378acce500e9be5174c,c3a37c7315434970bc6ac4418f4899ac", "青岛市", "370200", "济南市", "370100");
        // open waits for the owner's entry state, and rows then waits for the single entry.
        final YellowPagesActivity list = YellowPagesActivityTest.open();
        TestBackend.idleUntil(() -> YellowPagesActivityTest.rows(list) == 1);
        click(YellowPagesActivityTest.list(list).findViewHolderForAdapterPosition(0).itemView);
        Intent opened = ServiceFixtures.started(list, YellowPagesdetailsActivity.class);

        final YellowPagesdetailsActivity details = Robolectric.buildActivity(YellowPagesdetailsActivity.class, opened).setup().get();
        assertEquals("顺达物流", details.yellowPagesdetailsName.getText().toString());
        assertEquals("13800000001", details.yellowPagesdetailsPhoneOne.getText().toString());
        assertEquals("010-12345678", details.yellowPagesdetailsPhoneTwo.getText().toString());
        assertEquals("北京市", details.yellowPagesdetailsStartAddress.getText().toString());
        assertEquals(View.VISIBLE, details.yellowPagesdetailsZhuanxian.getVisibility());
        assertEquals(View.GONE, details.yellowPagesdetailsZhengche.getVisibility());
        assertEquals(View.VISIBLE, details.yellowPagesdetailsLingdan.getVisibility());
        // The two destinations passed here are joined with 、; the other destination, the phones
        // and the contact text are not passed in this call.
        assertEquals("青岛市、济南市", details.yellowPagesdetailsImportantDestination.getText().toString());
        assertEquals("保定市", details.yellowPagesdetailsUnimportantDestination.getText().toString());
        assertEquals("北京市朝阳区物流港1号\n13800000002\n", details.yellowPagesdetailsContacts.getText().toString());
        // Image URLs end in a backend path built from the entry id, for both the picture and the
        // logo.
        assertTrue(details.yellowPagesdetauksCvImg.getRealUrls()[0].endsWith("/service/yellowpages/image/" + entry.id + "/1.jpg"));
        assertEquals(View.VISIBLE, details.yellowPagesdetailsTouxiang.getVisibility());
        assertTrue(details.yellowPagesdetailsTouxiang.getRealUrls()[0].endsWith("/service/yellowpages/image/" + entry.id + "/logo.jpg"));
        // Tags load asynchronously, so the adapter is awaited before its two items are read.
        TestBackend.idleUntil(() -> details.yellowPagesdetailsSgvTags.getAdapter() != null);
        assertEquals(2, details.yellowPagesdetailsSgvTags.getAdapter().getCount());
        assertEquals("冷链运输", details.yellowPagesdetailsSgvTags.getAdapter().getItem(0));

        click(details.yellowPagesdetailsPhoneTwo);
        // Tapping the second phone dials it through a tel: URI.
        assertEquals("tel:010-12345678", org.robolectric.Shadows.shadowOf(details.getApplication()).getNextStartedActivity().getData().toString());
        click(details.yellowPagesdetauksTitle.getRightIV());
        Intent share = ServiceFixtures.started(details, ShareDialog.class);
        assertEquals("顺达物流", share.getStringExtra("shareUrlTile"));
        assertEquals(TestBackend.get().url() + "/share/activity", share.getStringExtra("shareUrl"));
        // Sharing passes the firm name as title, the backend's share URL, and a description
        // joining the start city with all three destinations.
        assertEquals("起始城市:北京市\n终点城市:青岛市、济南市、保定市", share.getStringExtra("shareUrlDes"));
    }

    @Test
    public void anEntryWithOnePhoneOpensWithTheSecondPhoneEmpty() {
        // With an empty type string and only a business phone set, the first phone shows that
        // number and the second phone's text is empty.
        ServiceFixtures.entry("顺达物流", "北京市", "110100", "", "青岛市", "370200", "济南市", "370100").businessPhone = "13800000001";
        final YellowPagesActivity list = YellowPagesActivityTest.open();
        TestBackend.idleUntil(() -> YellowPagesActivityTest.rows(list) == 1);
        click(YellowPagesActivityTest.list(list).findViewHolderForAdapterPosition(0).itemView);
        YellowPagesdetailsActivity details = Robolectric.buildActivity(YellowPagesdetailsActivity.class,
                ServiceFixtures.started(list, YellowPagesdetailsActivity.class)).setup().get();
        assertEquals("13800000001", details.yellowPagesdetailsPhoneOne.getText().toString());
        assertEquals("", details.yellowPagesdetailsPhoneTwo.getText().toString());
    }
}
