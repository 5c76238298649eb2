/*
 * Checks the yellow-page pickers one at a time, each started directly rather than from the editor,
 * plus the detail screen reached from the list. Each picker test first submits with missing or bad
 * input, which must toast and keep the screen open. It then supplies the input, sometimes by
 * answering a sub-picker the screen started, and reads the result intent. Those results are the
 * strings the editor receives, such as comma-joined city codes and contact JSON.
 */
package com.belvavan.owner.view.serverfuncation.yellowpages;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belvavan.owner.OldGoodsData;
import com.belvavan.owner.OldServicesData;
import com.belvavan.owner.R;
import com.belvavan.owner.view.controls.ImageSelectDialog;
import com.belvavan.owner.view.forgoods.ProvinceActivity;
import com.belvavan.owner.view.serverfuncation.yellowpages.address.YellowAddressActivity;
import com.belvavan.owner.view.serverfuncation.yellowpages.endcity.EndCityActivity;
import com.belvavan.owner.view.serverfuncation.yellowpages.logo.YellowLogoActivity;
import com.belvavan.server.OldServices;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import static com.belvavan.owner.Clicks.click;
import static com.belvavan.owner.TestBackend.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The pickers of the yellow-page editor that stand on their own: end cities, contact addresses
 * and the logo, and the entry's detail screen.
 */
@RunWith(RobolectricTestRunner.class)
public class YellowPagePickersTest {
    private OldServicesData data;

    @Before
    public void setUp() {
        data = new OldServicesData();
    }

    /**
     * Adds a city through the grid's last cell, the add button, which must open ProvinceActivity.
     * The answer uses result code 111 with a name and an area code.
     */
    private static void addCity(EndCityActivity screen, int grid, String name, String code) {
        GridView gv = screen.findViewById(grid);
        View add = gv.getAdapter().getView(gv.getAdapter().getCount() - 1, null, gv);
        add.findViewById(R.id.yellow_end_rl_bg).performClick();
        Intent picker = shadowOf(screen).getNextStartedActivity();
        assertEquals(ProvinceActivity.class.getName(), picker.getComponent().getClassName());
        OldServicesData.answer(screen, picker, 111, new Intent().putExtra("address", name).putExtra("areaCode", code));
    }

    @Test
    public void endCitiesNeedAMainAndAnotherCity() {
        // The main city comes in with the intent, so only the other-city list is empty at the
        // first submit.
        EndCityActivity screen = Robolectric.buildActivity(EndCityActivity.class, new Intent()
                .putExtra("mainCity", "110100").putExtra("mainCityName", "北京市")).setup().get();
        click(screen.findViewById(R.id.yellow_end_btn_submit));
        assertEquals("至少选择一个非主要城市", ShadowToast.getTextOfLatestToast());
        addCity(screen, R.id.yellow_end_gv_main, "天津市", "120100");
        addCity(screen, R.id.yellow_end_gv_other, "石家庄市", "130100");
        click(screen.findViewById(R.id.yellow_end_btn_submit));
        Intent result = shadowOf(screen).getResultIntent();
        // Codes join in order with commas: the passed 110100 first, then the added 120100, giving
        // 110100,120100. The names follow the same order.
        assertEquals("110100,120100", result.getStringExtra("mainCity"));
        assertEquals("北京市,天津市", result.getStringExtra("mainCityName"));
        assertEquals("130100", result.getStringExtra("otherCity"));
    }

    private static void type(EditText field, String text) {
        // Touches the field with one ACTION_DOWN at (1, 1) before setting its text, as a user
        // would.
        field.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1, 1, 0));
        field.setText(text);
    }

    @Test
    public void contactAddressesNeedValidPhones() {
        YellowAddressActivity screen = Robolectric.buildActivity(YellowAddressActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.yellow_address_lv);
        // Position 0 is the address group the screen starts with; its phone list sits inside that
        // group's view.
        View group = list.getAdapter().getView(0, null, list);
        type(group.findViewById(R.id.yellow_address_item_et_address), "北京市朝阳区物流园3号");
        ListView phones = group.findViewById(R.id.yellow_address_item_slv_tels);
        EditText phone = phones.getAdapter().getView(0, null, phones).findViewById(R.id.yellow_address_tel_item_et);
        // Five digits fail the phone check, while the eleven-digit 13812345678 below passes.
        type(phone, "12345");
        click(screen.findViewById(R.id.yellow_address_btn_submit));
        assertEquals("请检查联系电话格式是否全部正确", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        type(phone, "13812345678");
        click(screen.findViewById(R.id.yellow_address_btn_submit));
        // The result pairs each address with its phone list as JSON, the same string the edit test
        // feeds back to the editor.
        assertEquals("[{\"address\":\"北京市朝阳区物流园3号\",\"phones\":[\"13812345678\"]}]",
                shadowOf(screen).getResultIntent().getStringExtra("contact"));
    }

    @Test
    public void aLogoIsUploadedForTheOwnersEntry() {
        YellowLogoActivity screen = Robolectric.buildActivity(YellowLogoActivity.class).setup().get();
        click(screen.findViewById(R.id.yellow_logo_btn));
        assertEquals("请选择LOGO照片", ShadowToast.getTextOfLatestToast());
        click(screen.findViewById(R.id.yellow_logo_rl));
        Intent picker = shadowOf(screen).getNextStartedActivity();
        assertEquals(ImageSelectDialog.class.getName(), picker.getComponent().getClassName());
        // The image picker is answered with a local photo path.
        OldServicesData.answer(screen, picker, Activity.RESULT_OK, new Intent().putExtra("path", OldServicesData.photo("logo.jpg")));
        click(screen.findViewById(R.id.yellow_logo_btn));
        idleUntil(screen::isFinishing);
        // With no card beforehand, the logo upload creates the owner's card with state "0", where
        // the full submit in the edit test gives "2". The returned id is that card's id.
        OldServices.Card card = data.services.cardOf(data.ownerId);
        assertEquals(card.id, shadowOf(screen).getResultIntent().getStringExtra("id"));
        assertEquals("0", card.images.get("upload/yellowpages/" + card.id + "-logo.jpg"));
        assertEquals("0", card.state);
    }

    @Test
    public void anEntryOpenedFromTheListShowsItsLogoAndDetails() throws IOException {
        // A card owned by another account, with origin 110101, a goods-type id and two city codes,
        // 130100 and 310100.
        OldServices.Card card = data.card(data.account("").id, "顺达物流", "110101", "69741cbfab7a46538499bb66db8b07c3", "130100", "310100");
        card.businessPhone = "13812345678";
        String logo = "upload/yellowpages/" + card.id + "-logo.jpg";
        card.images.put(logo, "0");
        // Stores real image bytes under the logo's path so the detail screen can load a drawable
        // from it.
        data.services.imageFiles.put(logo, Files.readAllBytes(Paths.get(OldServicesData.photo("logo.png"))));
        YellowPagesActivity list = Robolectric.buildActivity(YellowPagesActivity.class).setup().get();
        ListView rows = ((PullToRefreshListView) list.findViewById(R.id.list_pull_yellow_pages)).getRefreshableView();
        // The list adapter is wrapped with a header. The wrapped adapter's count is the entry
        // count, and the single entry sits at position 1.
        idleUntil(() -> ((HeaderViewListAdapter) rows.getAdapter()).getWrappedAdapter().getCount() == 1);
        rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, 1);

        YellowPagesdetailsActivity detail = Robolectric.buildActivity(YellowPagesdetailsActivity.class,
                OldGoodsData.started(list, YellowPagesdetailsActivity.class)).setup().get();
        ImageView shown = detail.findViewById(R.id.yellow_pagesdetails_touxiang);
        assertEquals(View.VISIBLE, shown.getVisibility());
        // The logo loads asynchronously: the view is visible first and gets its drawable later.
        idleUntil(() -> shown.getDrawable() != null);
        assertEquals("顺达物流", ((TextView) detail.findViewById(R.id.yellow_pagesdetails_name)).getText().toString());
        // businessPhone holds a single number, so the second phone line is empty.
        assertEquals("", ((TextView) detail.findViewById(R.id.yellow_pagesdetails_phone_two)).getText().toString());
        // The two city codes come back as names joined with 、, so 130100 and 310100 show as
        // 石家庄市、上海市.
        assertEquals("石家庄市、上海市", ((TextView) detail.findViewById(R.id.yellow_pagesdetails_importantDestination)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.yellow_pagesdetails_zhengche).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.yellow_pagesdetails_lingdan).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.yellow_pagesdetails_fapiao).getVisibility());
        // Each part ends with a newline, address first, then phone.
        assertEquals("北京市东城区1号\n13812345678\n", ((TextView) detail.findViewById(R.id.yellow_pagesdetails_contacts)).getText().toString());
        click(detail.findViewById(R.id.yellow_pagesdetails_phone_one));
        // Tapping the first phone starts a dial intent whose tel: URI carries businessPhone.
        assertEquals("tel:13812345678", shadowOf(detail).getNextStartedActivity().getData().toString());
    }
}
