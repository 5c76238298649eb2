/*
 * Robolectric tests of the car mall flow: the mall screen, the car list with its filters and
 * paging, car details, parameters, booking a viewing, and feedback. Each test empties the service
 * hall, signs in a new owner and creates cars through ServiceFixtures.car. It then builds each
 * screen from the intent the previous screen started, so car ids and type ids pass along as
 * extras. Results are checked in the backend's bookings and feedbacks, and in view text once
 * TestBackend.idleUntil sees the asynchronous loads finish.
 */
package com.belvavan.owner.owner.home.service.car;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.belvavan.owner.R;
import com.belvavan.owner.TestBackend;
import com.belvavan.owner.owner.home.service.ServiceFixtures;
import com.belvavan.owner.owner.home.service.car.details.CarDetailsActivity;
import com.belvavan.owner.owner.home.service.car.feedback.FeedbackActivity;
import com.belvavan.owner.owner.home.service.car.list.CarListActivity;
import com.belvavan.owner.owner.home.service.car.order.CarOrderActivity;
import com.belvavan.owner.owner.home.service.car.parameter.ParameterActivity;
import com.belvavan.owner.owner.view.DateTimePicker;
import com.belvavan.owner.owner.view.XRecyclerView;
import com.belvavan.server.Services;
import com.belvavan.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalDate;

import static com.belvavan.owner.owner.home.service.ServiceFixtures.click;
import static com.belvavan.owner.owner.home.service.ServiceFixtures.started;
import static com.belvavan.owner.owner.home.service.ServiceFixtures.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CarMallActivityTest {
    /**
     * The signed-in account; any booking or feedback made in a test must carry its id.
     */
    private Store.Account owner;

    @Before
    public void setUp() {
        TestBackend.get();
        // reset() runs before signIn, so cars, bookings and feedback from earlier tests cannot
        // change the counts asserted here.
        ServiceFixtures.reset();
        owner = ServiceFixtures.signIn();
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static RecyclerView list(Activity activity, int id) {
        // The real RecyclerView sits two levels inside the XRecyclerView. It is laid out on every
        // call so that findViewHolderForAdapterPosition finds its rows.
        RecyclerView list = ((XRecyclerView) activity.findViewById(id)).getRecyclerView().getRecyclerView();
        ServiceFixtures.layOut(list);
        return list;
    }

    @Test
    public void aCarIsFoundByItsUseAndAViewingOfItIsBooked() {
        Services.Car truck = ServiceFixtures.car("解放", "150000", true);
        Services.Car tractor = ServiceFixtures.car("东风天龙", "320000", true);
        // Changing use after the car is added moves the tractor out of u2, so the list opened for
        // u2 below shows the truck alone.
        tractor.use = "u1";
        final CarMallActivity mall = open(CarMallActivity.class, new Intent());
        TestBackend.idleUntil(() -> mall.carsSGV.getAdapter() != null && mall.filterSGV.getAdapter() != null);
        // Both cars are recommended, and both appear in the grid and the carousel.
        assertEquals(2, mall.carsSGV.getAdapter().getCount());
        assertEquals(2, mall.carouselView.getRealUrls().length);

        // Filter row 1 opens the list for use u2, as the typeId extra confirms.
        ServiceFixtures.clickItem(mall.filterSGV, 1);
        Intent byUse = started(mall, CarListActivity.class);
        assertEquals("u2", byUse.getStringExtra("typeId"));
        final CarListActivity cars = open(CarListActivity.class, byUse);
        // The brand filter's options load separately from the list, so the test waits for both.
        TestBackend.idleUntil(() -> list(cars, R.id.car_list_xrv).getAdapter() != null && hasOptions(cars, R.id.car_list_fv_brand));
        assertEquals("载货车", text(cars.getWindow().getDecorView(), R.id.car_list_fv_use));
        RecyclerView rows = list(cars, R.id.car_list_xrv);
        assertEquals(1, rows.getAdapter().getItemCount());
        click(rows.findViewHolderForAdapterPosition(0).itemView);

        Intent detailsIntent = started(cars, CarDetailsActivity.class);
        assertEquals(truck.carid, detailsIntent.getStringExtra("carId"));
        final CarDetailsActivity details = open(CarDetailsActivity.class, detailsIntent);
        TestBackend.idleUntil(() -> text(details.getWindow().getDecorView(), R.id.car_details_tv_name).length() > 0);
        assertEquals("解放 J6F", text(details.getWindow().getDecorView(), R.id.car_details_tv_name));
        assertEquals("150000.00元", text(details.getWindow().getDecorView(), R.id.car_details_tv_price));
        // The market price asserted is price plus float_price: 150000 + 5000 = 155000.00元.
        assertEquals("155000.00元", text(details.getWindow().getDecorView(), R.id.car_details_tv_market));
        click(details.findViewById(R.id.car_details_btn_ordcr));

        Intent orderIntent = started(details, CarOrderActivity.class);
        CarOrderActivity order = open(CarOrderActivity.class, orderIntent);
        ((EditText) order.findViewById(R.id.car_order_et_name)).setText("刘强");
        ((EditText) order.findViewById(R.id.car_order_et_phone)).setText("13912345678");
        click(order.findViewById(R.id.car_order_tv_time));
        Intent picker = started(order, DateTimePicker.class);
        // Two days ahead, so the date passes the not-before-today check that the last booking test
        // triggers.
        String day = LocalDate.now().plusDays(2).toString();
        // Returns the day under "result", as the DateTimePicker result.
        shadowOf(order).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("result", day));
        click(order.findViewById(R.id.car_order_btn_sub));
        TestBackend.idleUntil(order::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(order).getResultCode());
        // The newest booking is the last one in the list.
        Services.Booking booking = ServiceFixtures.services().bookings.get(ServiceFixtures.services().bookings.size() - 1);
        assertEquals(owner.id, booking.ownerId);
        assertEquals(truck.carid, booking.carid);
        assertEquals("刘强", booking.name);
        assertEquals(day, booking.date);
    }

    /** The filter has its options, which the list screen loads beside the list. */
    private static boolean hasOptions(Activity activity, int filterId) {
        // filterList is read by reflection and stays null until the options arrive.
        return ReflectionHelpers.getField(activity.findViewById(filterId), "filterList") != null;
    }

    /** Picks the option of the filter menu, as a tap on it does. */
    private static void pick(Activity activity, int filterId, int option) {
        click(activity.findViewById(filterId));
        // The filter opens a PopupWindow whose content is the options RecyclerView. It is laid out
        // so the option's row exists before it is clicked.
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView menu = (RecyclerView) popup.getContentView();
        ServiceFixtures.layOut(menu);
        click(menu.findViewHolderForAdapterPosition(option).itemView);
    }

    @Test
    public void theListIsFilteredByPriceAndDriveAndPaged() {
        // Eleven light trucks at 90000 plus one heavy truck make twelve cars, and the first page
        // shows ten.
        for (int i = 0; i < 11; i++) {
            ServiceFixtures.car("轻卡" + i, "90000", false);
        }
        Services.Car heavy = ServiceFixtures.car("重卡", "260000", false);
        heavy.drive = "d3";
        final CarListActivity cars = open(CarListActivity.class, new Intent());
        TestBackend.idleUntil(() -> list(cars, R.id.car_list_xrv).getAdapter() != null
                && hasOptions(cars, R.id.car_list_fv_price) && hasOptions(cars, R.id.car_list_fv_brand));
        assertEquals(10, list(cars, R.id.car_list_xrv).getAdapter().getItemCount());

        // Price option 2, 20万以上, keeps only the 260000 heavy truck.
        pick(cars, R.id.car_list_fv_price, 2);
        TestBackend.idleUntil(() -> list(cars, R.id.car_list_xrv).getAdapter().getItemCount() == 1);
        assertEquals("20万以上", text(cars.getWindow().getDecorView(), R.id.car_list_fv_price));
        // The heavy truck has drive d3, and drive option 0 combined with the price filter matches
        // no car.
        pick(cars, R.id.car_list_fv_drive, 0);
        TestBackend.idleUntil(() -> list(cars, R.id.car_list_xrv).getAdapter().getItemCount() == 0);
        // With price option 0 the list is back to ten rows. onLoadMore then fetches an eleventh:
        // all eleven light trucks match the drive option, while the d3 truck does not.
        pick(cars, R.id.car_list_fv_price, 0);
        TestBackend.idleUntil(() -> list(cars, R.id.car_list_xrv).getAdapter().getItemCount() == 10);
        ((XRecyclerView) cars.findViewById(R.id.car_list_xrv)).onLoadMore();
        TestBackend.idleUntil(() -> list(cars, R.id.car_list_xrv).getAdapter().getItemCount() == 11);
    }

    @Test
    public void aBookedCarCannotBeBookedAgainAndItsParametersAreListedByGroup() {
        Services.Car truck = ServiceFixtures.car("解放", "150000", false);
        // A booking by this owner for this truck, added straight to the services, makes the
        // details button read 已预约 and become disabled.
        Services.Booking booking = new Services.Booking();
        booking.ownerId = owner.id;
        booking.carid = truck.carid;
        ServiceFixtures.services().bookings.add(booking);
        Intent intent = new Intent().putExtra("carId", truck.carid);
        final CarDetailsActivity details = open(CarDetailsActivity.class, intent);
        TestBackend.idleUntil(() -> text(details.getWindow().getDecorView(), R.id.car_details_btn_ordcr).equals("已预约"));
        assertFalse(details.findViewById(R.id.car_details_btn_ordcr).isEnabled());
        click(details.findViewById(R.id.car_details_rl_param));

        final ParameterActivity parameters = open(ParameterActivity.class, started(details, ParameterActivity.class));
        TestBackend.idleUntil(() -> list(parameters, R.id.car_param_xrv).getAdapter() != null);
        RecyclerView rows = list(parameters, R.id.car_param_xrv);
        // Two groups, each a header followed by its rows: 基本参数, 驱动形式, 轴距, then 发动机, 最大马力. That
        // makes five items, with 轴距 at position 2 and the second header at 3.
        assertEquals(5, rows.getAdapter().getItemCount());
        assertEquals("基本参数", text(rows.findViewHolderForAdapterPosition(0).itemView, R.id.car_param_item_father_name));
        assertEquals("轴距", text(rows.findViewHolderForAdapterPosition(2).itemView, R.id.car_param_item_c_tag));
        assertEquals("3360mm", text(rows.findViewHolderForAdapterPosition(2).itemView, R.id.car_param_item_c_content));
        assertEquals("发动机", text(rows.findViewHolderForAdapterPosition(3).itemView, R.id.car_param_item_father_name));
    }

    @Test
    public void aBookingNeedsANameAMobileNumberAndADay() {
        Services.Car truck = ServiceFixtures.car("解放", "150000", false);
        // Counted first, to show that no failed submit adds a booking.
        int before = ServiceFixtures.services().bookings.size();
        CarOrderActivity order = open(CarOrderActivity.class, new Intent().putExtra("carId", truck.carid));
        // Each submit checks one field in order: name, then a full mobile number, then the day.
        // Each message appears only once the earlier fields pass.
        click(order.findViewById(R.id.car_order_btn_sub));
        assertEquals("请输入姓名", ServiceFixtures.toast());
        ((EditText) order.findViewById(R.id.car_order_et_name)).setText("刘强");
        ((EditText) order.findViewById(R.id.car_order_et_phone)).setText("1391234");
        click(order.findViewById(R.id.car_order_btn_sub));
        assertEquals("请输入正确的手机号", ServiceFixtures.toast());
        ((EditText) order.findViewById(R.id.car_order_et_phone)).setText("13912345678");
        click(order.findViewById(R.id.car_order_btn_sub));
        assertEquals("请选择看车时间", ServiceFixtures.toast());
        ((TextView) order.findViewById(R.id.car_order_tv_time)).setText(LocalDate.now().minusDays(1).toString());
        click(order.findViewById(R.id.car_order_btn_sub));
        TestBackend.idleUntil(() -> "看车时间不能早于今天".equals(ServiceFixtures.toast()));
        assertFalse(order.isFinishing());
        assertEquals(before, ServiceFixtures.services().bookings.size());
    }

    @Test
    public void feedbackNeedsItsTextAndAContactAndIsKept() {
        final CarMallActivity mall = open(CarMallActivity.class, new Intent());
        TestBackend.idleUntil(() -> mall.carsSGV.getAdapter() != null && mall.filterSGV.getAdapter() != null);
        click(mall.findViewById(R.id.car_mall_fl_feedback));
        final FeedbackActivity feedback = open(FeedbackActivity.class, started(mall, FeedbackActivity.class));
        ((EditText) feedback.findViewById(R.id.feedback_et_feedback)).setText("车型太少");
        click(feedback.findViewById(R.id.feedback_btn_sub));
        // With text but no contact, submit only shows a toast and sends nothing.
        assertEquals("请填写联系方式", ServiceFixtures.toast());
        ((EditText) feedback.findViewById(R.id.feedback_et_tel)).setText("QQ 123456");
        click(feedback.findViewById(R.id.feedback_btn_sub));
        TestBackend.idleUntil(feedback::isFinishing);

        // The newest feedback is the last one in the list, and it must carry the owner, the text
        // and the contact typed above.
        Services.Feedback kept = ServiceFixtures.services().feedbacks.get(ServiceFixtures.services().feedbacks.size() - 1);
        assertEquals(owner.id, kept.ownerId);
        assertEquals("车型太少", kept.content);
        assertEquals("QQ 123456", kept.contact);
    }
}
