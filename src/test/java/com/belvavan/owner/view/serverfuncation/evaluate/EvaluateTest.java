/*
 * Drives the fleet-rating screens under Robolectric, against the backend that TestBackend.get()
 * returns. setUp signs in an owner and seeds a Fleet with two trucks, one of them driven by the
 * driver who gets rated. Each test builds one activity at a time from the Intent the previous
 * screen started, since Robolectric records started activities rather than launching them.
 * TestBackend.idleUntil waits for the asynchronous loads and submissions to finish. The tests then
 * check both the text on screen and the ratings stored in the same Fleet the screens wrote to.
 */
package com.belvavan.owner.view.serverfuncation.evaluate;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.belvavan.owner.ListRows;
import com.belvavan.owner.OldOwner;
import com.belvavan.owner.R;
import com.belvavan.owner.TestBackend;
import com.belvavan.server.Fleet;
import com.belvavan.server.Store;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.belvavan.owner.Clicks.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job: rating a driver of the fleet after a trip, from the fleet list through the truck's page.
 */
@RunWith(RobolectricTestRunner.class)
public class EvaluateTest {
    /**
     * Kept as fields so the tests can read ratings back with fleet.ratingsOf(driver.driverID)
     * after the screens have submitted them.
     */
    private Fleet fleet;
    private Fleet.Driver driver;

    @Before
    public void setUp() {
        Store.Account owner = OldOwner.signIn("");
        fleet = Fleet.of(TestBackend.get());
        driver = fleet.newDriver("李四", "13900139000");
        // The age and driving years set here come back on the profile screen as "35" and "8".
        driver.leval = "车王";
        driver.age = 35;
        driver.drivingYears = 8;
        Fleet.Truck truck = fleet.addTruck(owner.id, "粤A10001", "厢式", driver);
        // Only the first truck gets a state and a mileage; the list's counts of one idle and one
        // published truck and its "120公里" row depend on these values.
        truck.truckState = "1";
        truck.todayMeleage = "120";
        // The second truck gives the list two rows and gives the plate search something to filter
        // out.
        fleet.addTruck(owner.id, "粤B20002", "平板", fleet.newDriver("王五", "13700137000"));
    }

    /**
     * Returns the text of each list row through ListRows, so rows can be counted and searched for
     * plates.
     */
    private static List<String> rows(EvaluateListActivity list) {
        return ListRows.of((PullToRefreshListView) list.findViewById(R.id.list_evaluatelist));
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aDriverIsRatedFromTheTrucksPage() {
        // setup() runs the activity up to resumed, but its rows arrive asynchronously, so the
        // assertions wait until both trucks are listed.
        EvaluateListActivity list = Robolectric.buildActivity(EvaluateListActivity.class).setup().get();
        TestBackend.idleUntil(() -> rows(list).size() == 2);
        assertEquals("2", text(list, R.id.tv_total));
        assertEquals("1", text(list, R.id.tv_idle));
        assertEquals("1", text(list, R.id.tv_published));
        assertTrue(rows(list).get(0).contains("粤A10001"));
        assertTrue(rows(list).get(0).contains("120公里"));

        // Clicking row 0 only records an Intent; the detail screen is then built from that Intent,
        // so its extras are what the list really sent.
        ListRows.click((PullToRefreshListView) list.findViewById(R.id.list_evaluatelist), 0);
        Intent open = shadowOf(list).getNextStartedActivity();
        EvaluateListDetailActivity truck = Robolectric.buildActivity(EvaluateListDetailActivity.class, open).setup().get();
        assertEquals("李四", text(truck, R.id.tv_detail_name));
        assertEquals("厢式", text(truck, R.id.cheliangleixing));

        // Tapping the driver-info row starts the profile screen, which shows the age and driving
        // years seeded in setUp.
        truck.findViewById(R.id.ll_sijixinxi).performClick();
        EvaluateDetailActivity profile = Robolectric.buildActivity(EvaluateDetailActivity.class,
                shadowOf(truck).getNextStartedActivity()).setup().get();
        assertEquals("35", text(profile, R.id.tv_age));
        assertEquals("8", text(profile, R.id.tv_driving_years));

        truck.findViewById(R.id.ll_pingjia).performClick();
        Intent rate = shadowOf(truck).getNextStartedActivity();
        // The extra key is spelled "driverlId", exactly as the rating screen reads it.
        assertEquals(driver.driverID, rate.getStringExtra("driverlId"));
        EvaluateActivity evaluate = Robolectric.buildActivity(EvaluateActivity.class, rate).setup().get();
        assertEquals("李四", text(evaluate, R.id.tv_name));
        ((RatingBar) evaluate.findViewById(R.id.rb_evaluate)).setRating(4);
        // The RatingBar was set to 4 just before this click; the submit goes through the backend,
        // so the stored star is checked only after the success toast appears.
        click(evaluate.findViewById(R.id.btn_submit));
        TestBackend.idleUntil(() -> "评价成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(4, fleet.ratingsOf(driver.driverID).get(0).star);
        // After a successful rating the screen starts the list with FLAG_ACTIVITY_CLEAR_TOP, so
        // the rating screens above the list are dropped.
        Intent back = shadowOf(evaluate).getNextStartedActivity();
        assertEquals(EvaluateListActivity.class.getName(), back.getComponent().getClassName());
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void aDriverIsRatedWithStarsAndOnceAWeek() {
        // The rating screen is opened directly with only the driver's id, skipping the list and
        // the truck page.
        EvaluateActivity noStars = Robolectric.buildActivity(EvaluateActivity.class,
                new Intent().putExtra("driverlId", driver.driverID)).setup().get();
        // Submitting with zero stars is refused with a toast before anything is stored, so the
        // ratings list stays empty.
        click(noStars.findViewById(R.id.btn_submit));
        assertEquals("请评星", ShadowToast.getTextOfLatestToast());
        assertTrue(fleet.ratingsOf(driver.driverID).isEmpty());

        ((RatingBar) noStars.findViewById(R.id.rb_evaluate)).setRating(5);
        click(noStars.findViewById(R.id.btn_submit));
        TestBackend.idleUntil(() -> "评价成功".equals(ShadowToast.getTextOfLatestToast()));
        // A second submit in the same week is refused by the backend, which leaves exactly one
        // rating.
        click(noStars.findViewById(R.id.btn_submit));
        TestBackend.idleUntil(() -> "您本周已评价过该司机".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, fleet.ratingsOf(driver.driverID).size());
        shadowOf(noStars).getNextStartedActivity(); // back to the list after the first rating

        // The fleet list now marks the driver as rated, so the truck's page does not open the rating.
        EvaluateListActivity list = Robolectric.buildActivity(EvaluateListActivity.class).setup().get();
        TestBackend.idleUntil(() -> rows(list).size() == 2);
        ListRows.click((PullToRefreshListView) list.findViewById(R.id.list_evaluatelist), 0);
        EvaluateListDetailActivity truck = Robolectric.buildActivity(EvaluateListDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        truck.findViewById(R.id.ll_pingjia).performClick();
        assertEquals("您本周已评价过该司机", ShadowToast.getTextOfLatestToast());
        // A null here shows that the truck page started nothing after its toast.
        assertNull(shadowOf(truck).getNextStartedActivity());
    }

    @Test
    public void thePlateSearchNarrowsTheList() {
        EvaluateListActivity list = Robolectric.buildActivity(EvaluateListActivity.class).setup().get();
        TestBackend.idleUntil(() -> rows(list).size() == 2);
        ((EditText) list.findViewById(R.id.et_evaluate)).setText("B2");
        // Typing "B2" into the search field filters the rows down to the second plate, while the
        // total count still reflects the whole fleet.
        TestBackend.idleUntil(() -> rows(list).size() == 1);
        assertTrue(rows(list).get(0).contains("粤B20002"));
        assertEquals("2", text(list, R.id.tv_total));
    }
}
