/*
 * Covers the address screens. These are SelectAddressActivity with its area-picker dialog and map
 * entry, AddressLocationActivity's nearby list and name search, and the AddressSelector and
 * QuanAddressSelector wheels. Device location comes from system properties prefixed
 * "belvavan.location.", which tests set and tearDown clears after idling the main looper. Helpers
 * open a screen with extras, click and then idle the looper, read a TextView, check a finished OK
 * result, tap a named row in the picker's ListView, list the values a wheel shows, and turn a
 * wheel while firing its listener. Results are checked as intent extras: names, ids and the type
 * of pick.
 */
package com.belvavan.owner.owner.view.address;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.belvavan.owner.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddressPickersTest {

    @After
    public void tearDown() {
        // Butter Knife's click debouncing turns itself back on through the main looper.
        ShadowLooper.idleMainLooper();
        // System properties last for the whole JVM, so each one is cleared to keep one test's
        // location from reaching the next.
        for (String key : new String[]{"lat", "lng", "city", "district", "street", "address"}) {
            System.clearProperty("belvavan.location." + key);
        }
    }

    private static <T extends Activity> T open(Class<T> screen, Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtras(extras);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** A tap on a view that Butter Knife bound, then the main looper's turn. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Intent result(Activity activity) {
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return shadowOf(activity).getResultIntent();
    }

    /** Taps the row with this name in the address picker's list. */
    private static void tapArea(Dialog dialog, String name) {
        ListView list = (ListView) dialog.findViewById(R.id.address_picker_lv);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built fresh with no recycled view and is itself a TextView whose text is
            // the area name.
            View row = list.getAdapter().getView(i, null, list);
            if (((TextView) row).getText().toString().equals(name)) {
                // Clicks through the list, so its item-click listener receives the row, with the
                // position also passed as the id.
                list.performItemClick(row, i, i);
                return;
            }
        }
        // A name missing from the list fails the test, with the name in the message.
        throw new AssertionError(name + " not in the list");
    }

    private static String[] shown(Activity activity, int id) {
        NumberPicker picker = (NumberPicker) activity.findViewById(id);
        // NumberPicker accepts a displayed-values array longer than its range, so only the first
        // maxValue + 1 entries are kept, which are the ones a wheel starting at 0 shows.
        return Arrays.copyOfRange(picker.getDisplayedValues(), 0, picker.getMaxValue() + 1);
    }

    private static void turn(Activity activity, int id, int value) {
        NumberPicker picker = (NumberPicker) activity.findViewById(id);
        int old = picker.getValue();
        picker.setValue(value);
        // setValue alone does not notify the listener, so it is called by hand; the dependent
        // wheels refill only through this call.
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, old, value);
    }

    @Test
    public void anAddressPickedByProvinceCityAndCountyWithAStreetComesBack() {
        Activity screen = open(SelectAddressActivity.class, new Intent());
        click(screen, R.id.select_address_rl_address);
        Dialog picker = ShadowDialog.getLatestDialog();
        // Three taps walk province, city and county. The dialog closes after the county, and the
        // three names are joined into the area text.
        tapArea(picker, "河北省");
        tapArea(picker, "石家庄市");
        tapArea(picker, "长安区");
        assertFalse(picker.isShowing());
        assertEquals("河北省石家庄市长安区", text(screen, R.id.select_address_tv_address));

        ((EditText) screen.findViewById(R.id.select_address_et_address)).setText("中山东路1号");
        click(screen, R.id.select_address_btn_ok);
        Intent picked = result(screen);
        assertEquals("河北省石家庄市长安区", picked.getStringExtra(SelectAddressActivity.EXTRA_AREA));
        assertEquals("中山东路1号", picked.getStringExtra(SelectAddressActivity.EXTRA_ADDRESS));
        // Each level's id comes back separately: 130000, 130100 and 130102 for the three areas
        // tapped.
        assertEquals("130000", picked.getStringExtra("provinceId"));
        assertEquals("130100", picked.getStringExtra("cityId"));
        assertEquals("130102", picked.getStringExtra("countyId"));
        // TYPE_SELECTED marks a pick from the area list; the map test below expects TYPE_LOCATION.
        assertEquals(SelectAddressActivity.TYPE_SELECTED, picked.getIntExtra(SelectAddressActivity.EXTRA_TYPE, -1));
    }

    @Test
    public void aProvinceWithoutCitiesIsPickedAtTheProvince() {
        Activity screen = open(SelectAddressActivity.class, new Intent());
        click(screen, R.id.select_address_rl_address);
        Dialog picker = ShadowDialog.getLatestDialog();
        // This province has no cities, so a single tap closes the dialog and cityId comes back as
        // an empty string rather than null.
        tapArea(picker, "香港特别行政区");
        assertFalse(picker.isShowing());
        ((EditText) screen.findViewById(R.id.select_address_et_address)).setText("皇后大道1号");
        click(screen, R.id.select_address_btn_ok);
        Intent picked = result(screen);
        assertEquals("香港特别行政区", picked.getStringExtra(SelectAddressActivity.EXTRA_AREA));
        assertEquals("810000", picked.getStringExtra("provinceId"));
        assertEquals("", picked.getStringExtra("cityId"));
    }

    @Test
    public void aPointOnTheMapNearWhereTheDeviceIsComesBackWithItsCoordinates() {
        // The location is set before the screen opens, so the map sees it on its first fix.
        System.setProperty("belvavan.location.lat", "36.6612");
        System.setProperty("belvavan.location.lng", "117.0207");
        System.setProperty("belvavan.location.city", "济南市");
        System.setProperty("belvavan.location.district", "历下区");
        System.setProperty("belvavan.location.street", "泉城路");
        Activity screen = open(SelectAddressActivity.class, new Intent());
        click(screen, R.id.select_address_fl_location);
        Intent toMap = shadowOf(screen).getNextStartedActivity();
        assertEquals(AddressLocationActivity.class.getName(), toMap.getComponent().getClassName());

        Activity map = Robolectric.buildActivity(AddressLocationActivity.class, toMap).setup().get();
        // Idling delivers the location result and the nearby places before the list is laid out.
        ShadowLooper.idleMainLooper();
        RecyclerView places = (RecyclerView) map.findViewById(R.id.refresh_load_rv);
        places.measure(0, 0);
        // Measure and layout create the first row, whose name view is the first one that text()
        // finds in the activity.
        places.layout(0, 0, 1080, 1200);
        assertEquals("泉城路", text(map, R.id.address_location_item_tv_name));

        // The device moves; 重新定位 shows the new point and what is near it.
        System.setProperty("belvavan.location.lat", "36.6748");
        System.setProperty("belvavan.location.lng", "117.0245");
        System.setProperty("belvavan.location.street", "明湖路");
        // Tapping the locate button re-reads the changed properties and refills the list.
        click(map, R.id.address_location_iv_location);
        places.measure(0, 0);
        places.layout(0, 0, 1080, 1200);
        assertEquals("明湖路", text(map, R.id.address_location_item_tv_name));
        // Tapping the first place finishes the map and returns its latitude and longitude as
        // strings.
        places.getChildAt(0).performClick();
        Intent point = result(map);
        assertEquals("36.6748", point.getStringExtra(AddressLocationActivity.LATITUDE_KEY));
        assertEquals("117.0245", point.getStringExtra(AddressLocationActivity.LONGITUDE_KEY));

        // Feeding the map's result back sets the area text to the city and fills the address field
        // with city, district and street joined.
        shadowOf(screen).receiveResult(toMap, Activity.RESULT_OK, point);
        assertEquals("济南市", text(screen, R.id.select_address_tv_address));
        assertEquals("济南市历下区明湖路", text(screen, R.id.select_address_et_address));
        click(screen, R.id.select_address_btn_ok);
        Intent picked = result(screen);
        // The final result carries the map point's longitude and TYPE_LOCATION.
        assertEquals("117.0245", picked.getStringExtra("longitude"));
        assertEquals(SelectAddressActivity.TYPE_LOCATION, picked.getIntExtra(SelectAddressActivity.EXTRA_TYPE, -1));
    }

    @Test
    public void theWheelsPickProvinceCityAndCountyAndReturnTheirIdsAndNames() {
        Activity wheels = open(AddressSelector.class, new Intent());
        assertEquals("北京市", shown(wheels, R.id.address_selector_np_province)[0]);
        // Index 2 is the third province, whose first three cities are then listed.
        turn(wheels, R.id.address_selector_np_province, 2);
        assertEquals(Arrays.asList("石家庄市", "唐山市", "秦皇岛市"), Arrays.asList(shown(wheels, R.id.address_selector_np_city)).subList(0, 3));
        turn(wheels, R.id.address_selector_np_city, 1);
        assertEquals(Arrays.asList("路南区", "路北区"), Arrays.asList(shown(wheels, R.id.address_selector_np_county)).subList(0, 2));
        turn(wheels, R.id.address_selector_np_county, 1);
        click(wheels, R.id.address_selector_tv_ok);
        Intent picked = result(wheels);
        assertEquals("河北省", picked.getStringExtra(AddressSelector.PROVINCE_NAME_KEY));
        assertEquals("130200", picked.getStringExtra(AddressSelector.CITY_ID_KEY));
        assertEquals("路北区", picked.getStringExtra(AddressSelector.COUNTY_NAME_KEY));
        // "county" holds the county wheel's index, and the default of -2 tells an absent extra
        // apart from the -1 used below.
        assertEquals(1, picked.getIntExtra("county", -2));
    }

    @Test
    public void theWheelsStartAtTheGivenIdsAndWithoutCountyReturnNone() {
        // STYLE_NO_COUNTY hides the county wheel. The given province and city ids choose the
        // starting values, which put the province wheel at index 18.
        Activity wheels = open(AddressSelector.class, new Intent().putExtra(AddressSelector.STYLE_KEY, AddressSelector.STYLE_NO_COUNTY)
                .putExtra(AddressSelector.PROVINCE_ID_KEY, "440000").putExtra(AddressSelector.CITY_ID_KEY, "440300"));
        assertEquals(View.GONE, wheels.findViewById(R.id.address_selector_np_county).getVisibility());
        assertEquals(18, ((NumberPicker) wheels.findViewById(R.id.address_selector_np_province)).getValue());
        click(wheels, R.id.address_selector_tv_ok);
        Intent picked = result(wheels);
        assertEquals("广东省", picked.getStringExtra(AddressSelector.PROVINCE_NAME_KEY));
        assertEquals("深圳市", picked.getStringExtra(AddressSelector.CITY_NAME_KEY));
        // With no county wheel, the index is -1 and the county id is empty.
        assertEquals(-1, picked.getIntExtra("county", -2));
        assertEquals("", picked.getStringExtra(AddressSelector.COUNTY_ID_KEY));
    }

    @Test
    public void theWholeProvinceOrCityCanBePickedWhereAllIsOffered() {
        // Each list ends with a whole-area entry for its parent, so Beijing's county list ends
        // with one for the whole city.
        Activity wheels = open(QuanAddressSelector.class, new Intent());
        String[] counties = shown(wheels, R.id.address_selector_np_county);
        assertEquals(Arrays.asList("东城区", "西城区", "朝阳区", "全北京市"), Arrays.asList(counties[0], counties[1], counties[2], counties[counties.length - 1]));
        turn(wheels, R.id.address_selector_np_province, 2);
        // Moving the city to 1 and back to 0 makes the county wheel refill for the first city.
        turn(wheels, R.id.address_selector_np_city, 1);
        turn(wheels, R.id.address_selector_np_city, 0);
        String[] cities = shown(wheels, R.id.address_selector_np_city);
        assertEquals(Arrays.asList("石家庄市", "全河北省"), Arrays.asList(cities[0], cities[cities.length - 1]));
        counties = shown(wheels, R.id.address_selector_np_county);
        assertEquals(Arrays.asList("长安区", "桥西区", "新华区", "全石家庄市"), Arrays.asList(counties[0], counties[1], counties[2], counties[counties.length - 1]));
        // Choosing the last city entry, the whole province, returns the province's id 130000 as
        // the city id and no county id.
        turn(wheels, R.id.address_selector_np_city, cities.length - 1);
        click(wheels, R.id.address_selector_tv_ok);
        Intent picked = result(wheels);
        assertEquals("130000", picked.getStringExtra(QuanAddressSelector.CITY_ID_KEY));
        assertEquals("全河北省", picked.getStringExtra(QuanAddressSelector.CITY_NAME_KEY));
        assertEquals("", picked.getStringExtra(QuanAddressSelector.COUNTY_ID_KEY));
    }

    @Test
    public void withoutAnAreaNothingComesBackAndTheLocationEntryCanBeHidden() {
        // islook_locationaddress set to 1 hides the map-location entry.
        Activity screen = open(SelectAddressActivity.class, new Intent().putExtra("islook_locationaddress", 1));
        assertEquals(View.GONE, screen.findViewById(R.id.select_address_fl_location).getVisibility());
        click(screen, R.id.select_address_rl_address);
        Dialog picker = ShadowDialog.getLatestDialog();
        // Closing the picker dismisses it without setting an area.
        picker.findViewById(R.id.address_picker_tv_close).performClick();
        assertFalse(picker.isShowing());

        click(screen, R.id.select_address_btn_ok);
        // Confirming with no area shows a toast and keeps the screen open.
        assertEquals("请选择省市区", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aPlaceSearchedByNameInTheCityListsWhatWasFound() {
        System.setProperty("belvavan.location.city", "济南市");
        Activity map = open(AddressLocationActivity.class, new Intent());
        ShadowLooper.idleMainLooper();
        // With an empty search box, the button shows no dialog.
        click(map, R.id.address_location_btn_ok);
        assertEquals(null, ShadowDialog.getLatestDialog());

        ((EditText) map.findViewById(R.id.address_location_et_search)).setText("大明湖");
        click(map, R.id.address_location_btn_ok);
        // A name search shows a dialog that is dismissed once its results arrive.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        RecyclerView places = (RecyclerView) map.findViewById(R.id.refresh_load_rv);
        assertEquals(1, places.getAdapter().getItemCount());
        places.measure(0, 0);
        places.layout(0, 0, 1080, 1200);
        assertEquals("大明湖", text(map, R.id.address_location_item_tv_name));
        // Each found place's address is the city name followed by the place name.
        assertEquals("济南市大明湖", text(map, R.id.address_location_item_tv_address));
    }
}
