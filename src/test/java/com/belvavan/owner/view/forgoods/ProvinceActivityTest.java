/*
 * Walks the region picker through province, city and county levels by clicking list positions. It
 * checks the header text and the result extras: joined names, a pipe-separated path and the area
 * code of the deepest level picked. The cases cover a full three-level pick, a municipality whose
 * result has an empty province, returning early by tapping the header, and the "flag" 1 mode where
 * the county list starts with counties.
 */
package com.belvavan.owner.view.forgoods;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.belvavan.owner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProvinceActivityTest {

    /**
     * Compares each adapter item to the name with equals, so items must be the plain name strings.
     * A missing name fails the test rather than returning -1.
     */
    private static int indexOf(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(list.getAdapter().getItem(i))) {
                return i;
            }
        }
        throw new AssertionError(name + " not listed");
    }

    @Test
    public void picksProvinceCityAndCountyAndReturnsTheirNamesAndCode() {
        ProvinceActivity activity = Robolectric.buildActivity(ProvinceActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.list);
        TextView header = activity.findViewById(R.id.tv_city);
        assertEquals("全国", header.getText().toString());
        // At the top level the list holds 34 entries under the header "全国".
        assertEquals(34, list.getAdapter().getCount());

        // Only the position matters here; the clicked view is null and the id is 0.
        list.performItemClick(null, indexOf(list, "河北省"), 0);
        // After a province is picked, the header shows it prefixed with "全".
        assertEquals("全河北省", header.getText().toString());
        list.performItemClick(null, indexOf(list, "石家庄市"), 0);
        // Picking a county finishes the activity with code 111. "company" concatenates the three
        // names, "companyAddress" separates them with '|', and "areaCode" is the county's code.
        list.performItemClick(null, indexOf(list, "长安区"), 0);

        assertTrue(activity.isFinishing());
        assertEquals(111, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("河北省石家庄市长安区", result.getStringExtra("company"));
        assertEquals("河北省|石家庄市|长安区", result.getStringExtra("companyAddress"));
        assertEquals("130102", result.getStringExtra("areaCode"));
    }

    @Test
    public void beijingLeavesOutTheProvinceAndTheHeaderReturnsTheLevelSoFar() {
        ProvinceActivity activity = Robolectric.buildActivity(ProvinceActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.list);
        list.performItemClick(null, indexOf(list, "北京市"), 0);
        // Position 0 at the second level is clicked without checking its name; the list that
        // follows still has to contain "朝阳区".
        list.performItemClick(null, 0, 0);
        list.performItemClick(null, indexOf(list, "朝阳区"), 0);
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("北京市朝阳区", result.getStringExtra("company"));
        // For this pick, "province" comes back as an empty string while "company" still begins
        // with "北京市".
        assertEquals("", result.getStringExtra("province"));

        ProvinceActivity other = Robolectric.buildActivity(ProvinceActivity.class).setup().get();
        ListView otherList = other.findViewById(R.id.list);
        otherList.performItemClick(null, indexOf(otherList, "江苏省"), 0);
        otherList.performItemClick(null, indexOf(otherList, "南京市"), 0);
        // Tapping the header after two levels returns what has been picked so far, with the city's
        // code "320100".
        other.findViewById(R.id.tv_city).performClick();
        assertEquals("江苏省南京市", shadowOf(other).getResultIntent().getStringExtra("company"));
        assertEquals("320100", shadowOf(other).getResultIntent().getStringExtra("areaCode"));
    }

    /** With flag 1 (the yellow pages) districts are left out, and a county comes back with its own code. */
    @Test
    public void withoutDistrictsTheCountyKeepsItsCode() {
        // Flag 1 arrives as an int extra and "start" as a string. Under 太原市, the first entry is
        // already a county, and its own code is returned.
        Intent start = new Intent().putExtra("flag", 1).putExtra("start", "1");
        ProvinceActivity activity = Robolectric.buildActivity(ProvinceActivity.class, start).setup().get();
        ListView list = activity.findViewById(R.id.list);
        list.performItemClick(null, indexOf(list, "山西省"), 0);
        list.performItemClick(null, indexOf(list, "太原市"), 0);
        assertEquals("清徐县", list.getAdapter().getItem(0));
        list.performItemClick(null, indexOf(list, "阳曲县"), 0);
        assertEquals("140122", shadowOf(activity).getResultIntent().getStringExtra("areaCode"));
    }
}
