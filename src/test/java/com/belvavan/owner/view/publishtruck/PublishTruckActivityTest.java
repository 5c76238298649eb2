/*
 * Tests the truck-publishing form and the screens it opens. Pickers are started for a result,
 * built from that intent, and their result is handed back with receiveResult. Address rows skip
 * their picker and get result code 120 with four extras. fill completes the form in a fixed order,
 * and the date comes from the calendar dialog's default. The tests cover a plain publish, adding a
 * car and a driver from inside the pickers with their checks, duplicate refusals, the order of the
 * form checks, and the bidding mode, which records an offer.
 */
package com.belvavan.owner.view.publishtruck;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.belvavan.owner.OldGoodsData;
import com.belvavan.owner.R;
import com.belvavan.owner.view.MenuActivity;
import com.belvavan.owner.view.controls.MyOrderDetailDialog;
import com.belvavan.owner.view.forgoods.CarModelActivity;
import com.belvavan.server.OldGoods;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.xutils.x;

import java.io.File;
import java.nio.file.Files;

import static com.belvavan.owner.Clicks.click;
import static com.belvavan.owner.TestBackend.idleUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 发布车源: route, time, car and driver, picked through their screens; adding a car or a driver on
 * the way.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishTruckActivityTest {
    /**
     * Rebuilt in setUp for each test, after xUtils is initialised.
     */
    private OldGoodsData data;

    @Before
    public void setUp() {
        // The old main menu, a MainActivity, has set xUtils up before this screen opens.
        x.Ext.init(RuntimeEnvironment.getApplication());
        data = OldGoodsData.certifiedOwner();
    }

    private ActivityController<PublishTruckActivity> open(Intent intent) {
        return Robolectric.buildActivity(PublishTruckActivity.class, intent).setup();
    }

    private static Intent publish() {
        // The extras for the plain publish mode; the bidding test opens the form with "select" and
        // a goods id instead.
        return new Intent().putExtra("state", "7").putExtra("location", "publish");
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps a row and hands the screen's answer back, as the picker screens do. */
    private static void pick(Activity publish, int row, ActivityResult pickInPicker) {
        // The row click must start a screen for a result; otherwise the next line returns null.
        click(publish.findViewById(row));
        ShadowActivity.IntentForResult asked = shadowOf(publish).getNextStartedActivityForResult();
        Activity picker = pickInPicker.pick(asked.intent);
        // Hands the picker's own result code and intent back to the form, as Android would when
        // the picker finishes.
        shadowOf(publish).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /**
     * Lets pick take firstCar or firstDriver as a method reference. Each one builds its picker
     * from the intent it is given and returns the picker after it has set its result.
     */
    private interface ActivityResult {
        Activity pick(Intent intent);
    }

    private static Activity firstCar(Intent intent) {
        PCEnteringCarActivity cars = Robolectric.buildActivity(PCEnteringCarActivity.class, intent).setup().get();
        GridView grid = cars.findViewById(R.id.gridview_pcentering);
        // The grid fills from the backend, so the test waits before clicking the first car, and
        // that click sets the picker's result.
        idleUntil(() -> grid.getAdapter().getCount() > 0);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        return cars;
    }

    private static Activity firstDriver(Intent intent) {
        PCEnteringDriverActivity drivers = Robolectric.buildActivity(PCEnteringDriverActivity.class, intent).setup().get();
        ListView list = drivers.findViewById(R.id.list_pcenteringdriver_information);
        idleUntil(() -> list.getAdapter().getCount() > 0);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        return drivers;
    }

    private static void address(Activity publish, int row, String region, String detail, String code) {
        click(publish.findViewById(row));
        ShadowActivity.IntentForResult asked = shadowOf(publish).getNextStartedActivityForResult();
        assertEquals(SelectAddress.class.getName(), asked.intent.getComponent().getClassName());
        // Code 120 and the four extras are what the form reads. "address" joins region and detail:
        // 北京市朝阳区 plus 建国路1号 gives truck.starting 北京市朝阳区建国路1号, and areaCode becomes startCode.
        shadowOf(publish).receiveResult(asked.intent, 120, new Intent().putExtra("address1", region)
                .putExtra("address2", detail).putExtra("areaCode", code).putExtra("address", region + detail));
    }

    /** Car, driver, today's date and the three places. */
    private void fill(PublishTruckActivity activity) {
        pick(activity, R.id.linear_publishtruck_selectcar, PublishTruckActivityTest::firstCar);
        pick(activity, R.id.linear_publishtruck_selectdriver, PublishTruckActivityTest::firstDriver);
        click(activity.findViewById(R.id.linear_publishtruck_loadtime));
        // Confirming the calendar without changing it keeps today's date, which is what the
        // load-time field is checked against.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_calendar_qd).performClick();
        address(activity, R.id.linear_publishtruck_starting, "北京市朝阳区", "建国路1号", "110105");
        address(activity, R.id.linear_publishtruck_stoping, "上海市浦东新区", "", "310115");
        address(activity, R.id.linear_publishtruck_nowaddress, "北京市海淀区", "", "110108");
    }

    @Test
    public void publishesATruckWithItsRouteDateCarAndDriver() {
        OldGoods.Car car = data.car("京A12345");
        OldGoods.Driver driver = data.driver("张师傅", "13900001111");
        PublishTruckActivity activity = open(publish()).get();
        assertEquals("发布车源", ((com.belvavan.owner.view.controls.ActionBar) activity.findViewById(R.id.title_publishtruck_bar)).txt_title.getText().toString());
        fill(activity);
        assertEquals("京A12345", text(activity, R.id.txt_publishtruck_selectcar));
        // The car model is shown as type and length joined by a slash, taken from the seeded car.
        assertEquals("高栏/9.6米", text(activity, R.id.txt_publishtruck_carmodel));
        assertEquals("13900001111", text(activity, R.id.edt_publishtruck_driverphone));
        assertEquals(OldGoodsData.today(), text(activity, R.id.txt_publishtruck_loadtime));
        ((EditText) activity.findViewById(R.id.edt_publishtruck_note)).setText("可拼车");

        click(activity.findViewById(R.id.btn_publishtruck_ok));
        Intent menu = OldGoodsData.started(activity, MenuActivity.class);
        assertEquals("PublishTruckActivity", menu.getStringExtra("state"));

        // This is the only truck in the market, so the first value is the one just published.
        OldGoods.Truck truck = data.market.trucks.values().iterator().next();
        assertEquals(OldGoods.PUBLISHED, truck.state);
        assertEquals(car.id, truck.carId);
        assertEquals(driver.id, truck.driverId);
        assertEquals("北京市朝阳区建国路1号", truck.starting);
        assertEquals("110105", truck.startCode);
        assertEquals("上海市浦东新区", truck.destination);
        assertEquals("北京市海淀区", truck.currentlocation);
        assertEquals("可拼车", truck.notes);
        // Publishing also links the chosen driver to the car.
        assertEquals(driver.id, car.driverId);
    }

    @Test
    public void addsACarAndADriverOnTheWay() throws Exception {
        ActivityController<PublishTruckActivity> controller = open(publish());
        PublishTruckActivity activity = controller.get();
        click(activity.findViewById(R.id.linear_publishtruck_selectcar));
        Intent carsIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        PCEnteringCarActivity cars = Robolectric.buildActivity(PCEnteringCarActivity.class, carsIntent).setup().get();
        // The owner has no cars, so the picker shows its empty image; adding then starts from the
        // title bar's add icon.
        idleUntil(() -> cars.findViewById(R.id.img_pcenter_nocar).isShown());
        cars.findViewById(R.id.title_pcenteringcar_bar).findViewById(R.id.iv_add).performClick();
        AddCarInformationActivity add = Robolectric.buildActivity(AddCarInformationActivity.class,
                OldGoodsData.started(cars, AddCarInformationActivity.class)).setup().get();

        ((EditText) add.findViewById(R.id.edt_addcar_number)).setText(" 京b54321");
        // The car form checks in order: model first (请选择车辆类型), then the licence photo (请添加行车本).
        // The plate typed as " 京b54321" is stored trimmed and upper-cased as 京B54321.
        click(add.findViewById(R.id.btn_addcar_determine));
        assertEquals("请选择车辆类型", ShadowToast.getTextOfLatestToast());
        click(add.findViewById(R.id.txt_addcarinformation_carmodel));
        ShadowActivity.IntentForResult model = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(CarModelActivity.class.getName(), model.intent.getComponent().getClassName());
        // The model screen answers with code 200 and the type and length under chexing and
        // chechang.
        shadowOf(add).receiveResult(model.intent, 200, new Intent().putExtra("chexing", "厢式").putExtra("chechang", "7.6米"));
        click(add.findViewById(R.id.btn_addcar_determine));
        assertEquals("请添加行车本", ShadowToast.getTextOfLatestToast());
        click(add.findViewById(R.id.txt_addcarinformation_carben));
        ShadowActivity.IntentForResult photo = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(UploadPhotosActivity.class.getName(), photo.intent.getComponent().getClassName());
        File licence = File.createTempFile("licence", ".jpg");
        // Known bytes are written to the temporary file so the stored licencePhoto can be compared
        // byte for byte.
        Files.write(licence.toPath(), new byte[]{7, 8, 9});
        shadowOf(add).receiveResult(photo.intent, 200, new Intent().putExtra("positivePhotoPath", licence.getPath()));
        assertEquals("已选择", text(add, R.id.txt_addcarinformation_carben));
        click(add.findViewById(R.id.btn_addcar_determine));
        // After the car is saved, the add screen starts the publish form directly, and that intent
        // is then delivered to the form that is already open.
        Intent back = OldGoodsData.started(add, PublishTruckActivity.class);

        OldGoods.Car car = data.market.cars.values().iterator().next();
        assertEquals("京B54321", car.licenseplate);
        assertEquals("厢式", car.carmodel);
        assertArrayEquals(new byte[]{7, 8, 9}, car.licencePhoto);
        // newIntent delivers the add screen's intent to the open form, which then shows the new
        // car and its model.
        controller.newIntent(back);
        assertEquals("京B54321", text(activity, R.id.txt_publishtruck_selectcar));
        assertEquals("厢式/7.6米", text(activity, R.id.txt_publishtruck_carmodel));

        click(activity.findViewById(R.id.linear_publishtruck_selectdriver));
        PCEnteringDriverActivity drivers = Robolectric.buildActivity(PCEnteringDriverActivity.class,
                shadowOf(activity).getNextStartedActivityForResult().intent).setup().get();
        idleUntil(() -> drivers.findViewById(R.id.img_pcenter_nodriver).isShown());
        drivers.findViewById(R.id.title_pcenteringdriver_bar).findViewById(R.id.iv_add).performClick();
        AddDriverInformationActivity addDriver = Robolectric.buildActivity(AddDriverInformationActivity.class,
                OldGoodsData.started(drivers, AddDriverInformationActivity.class)).setup().get();
        ((EditText) addDriver.findViewById(R.id.edt_adddriverinformation_name)).setText("李师傅");
        ((EditText) addDriver.findViewById(R.id.edt_adddriverinformation_phone)).setText("1390000");
        click(addDriver.findViewById(R.id.btn_adddriverinformation_queding));
        // "1390000" has only seven digits and is refused before anything is saved; the 11-digit
        // number that follows is accepted.
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) addDriver.findViewById(R.id.edt_adddriverinformation_phone)).setText("13900002222");
        click(addDriver.findViewById(R.id.btn_adddriverinformation_queding));
        Intent backWithDriver = OldGoodsData.started(addDriver, PublishTruckActivity.class);

        OldGoods.Driver driver = data.market.drivers.values().iterator().next();
        assertEquals("李师傅", driver.name);
        controller.newIntent(backWithDriver);
        assertEquals("李师傅", text(activity, R.id.txt_publishtruck_drivername));
        assertEquals("13900002222", text(activity, R.id.edt_publishtruck_driverphone));
    }

    @Test
    public void aCarOrDriverTheOwnerHasAlreadyIsRefused() {
        data.car("京A12345");
        data.driver("张师傅", "13900001111");
        AddCarInformationActivity add = Robolectric.buildActivity(AddCarInformationActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.edt_addcar_number)).setText("京12345");
        click(add.findViewById(R.id.txt_addcarinformation_carmodel));
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, 200,
                new Intent().putExtra("chexing", "高栏").putExtra("chechang", "9.6米"));
        click(add.findViewById(R.id.btn_addcar_determine));
        // "京12345" fails the plate format check, while "京A12345" passes it and reaches the
        // backend.
        assertEquals("车牌号格式错误", ShadowToast.getTextOfLatestToast());

        ((EditText) add.findViewById(R.id.edt_addcar_number)).setText("京A12345");
        click(add.findViewById(R.id.txt_addcarinformation_carben));
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, 200,
                new Intent().putExtra("positivePhotoPath", new File("pom.xml").getAbsolutePath()));
        click(add.findViewById(R.id.btn_addcar_determine));
        // The plate already exists for this owner, so the backend refuses it with 车辆已存在.
        idleUntil(() -> "车辆已存在".equals(ShadowToast.getTextOfLatestToast()));

        AddDriverInformationActivity addDriver = Robolectric.buildActivity(AddDriverInformationActivity.class).setup().get();
        ((EditText) addDriver.findViewById(R.id.edt_adddriverinformation_name)).setText("张师傅");
        ((EditText) addDriver.findViewById(R.id.edt_adddriverinformation_phone)).setText("13900001111");
        click(addDriver.findViewById(R.id.btn_adddriverinformation_queding));
        idleUntil(() -> "该司机已存在".equals(ShadowToast.getTextOfLatestToast()));
        // Both refusals leave the market with only the seeded car and driver.
        assertEquals(1, data.market.cars.size());
        assertEquals(1, data.market.drivers.size());
    }

    @Test
    public void theFormIsCheckedBeforeSendingAndTheServerRefusesACarAlreadyPublished() {
        OldGoods.Car car = data.car("京A12345");
        OldGoods.Driver driver = data.driver("张师傅", "13900001111");
        PublishTruckActivity activity = open(publish()).get();
        click(activity.findViewById(R.id.btn_publishtruck_ok));
        // The form checks the driver name first, so an empty form gets the driver message.
        assertEquals("司机姓名不能为空", ShadowToast.getTextOfLatestToast());
        pick(activity, R.id.linear_publishtruck_selectcar, PublishTruckActivityTest::firstCar);
        click(activity.findViewById(R.id.btn_publishtruck_ok)); // a car without a driver names none
        assertEquals("司机姓名不能为空", ShadowToast.getTextOfLatestToast());
        pick(activity, R.id.linear_publishtruck_selectdriver, PublishTruckActivityTest::firstDriver);
        click(activity.findViewById(R.id.btn_publishtruck_ok));
        // With car and driver chosen, the next missing field is the load time.
        assertEquals("请选择装货时间", ShadowToast.getTextOfLatestToast());

        // The car now has a published truck, so the complete form below is refused by the server.
        data.truck(car, driver, OldGoods.PUBLISHED, "");
        fill(activity);
        click(activity.findViewById(R.id.btn_publishtruck_ok));
        idleUntil(() -> "该车辆已发布车源".equals(ShadowToast.getTextOfLatestToast()));
        // Only the seeded truck exists; the refused publish added nothing.
        assertEquals(1, data.market.trucks.size());
    }

    @Test
    public void aTruckForABiddingListingNeedsAQuoteAndIsOfferedForIt() {
        data.car("京A12345");
        data.driver("张师傅", "13900001111");
        // The "0" passed as the bidding extra below marks this listing as one that takes quotes.
        String goodsId = data.goods("钢材", "110105", "310115", "0", "").id;
        PublishTruckActivity activity = open(new Intent().putExtra("state", "1").putExtra("location", "select")
                .putExtra("goodid", goodsId).putExtra("bidding", "0")).get();
        // In this mode the quote row is shown, and a quote is required (请填写运费报价).
        assertTrue(activity.findViewById(R.id.linear_publishtruck_gonemoney).isShown());
        fill(activity);
        click(activity.findViewById(R.id.btn_publishtruck_ok));
        assertEquals("请填写运费报价", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.edt_publishtruck_money)).setText("1999.999");
        // The money field keeps at most two decimals: typing 1999.999 leaves 1999.99.
        assertEquals("1999.99", text(activity, R.id.edt_publishtruck_money));
        click(activity.findViewById(R.id.btn_publishtruck_ok));
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof MyOrderDetailDialog);
        OldGoods.Truck truck = data.market.trucks.values().iterator().next();
        // In bidding mode the truck is stored as FOR_GOODS, and an offer for the goods is recorded
        // with the trimmed amount.
        assertEquals(OldGoods.FOR_GOODS, truck.state);
        assertEquals(goodsId, data.market.offers.get(0).goodsId);
        assertEquals("1999.99", data.market.offers.get(0).money);

        Dialog done = ShadowDialog.getLatestDialog();
        // Confirming the done dialog returns to the menu with "SelectActivity" as its state.
        done.findViewById(R.id.txt_ok_myorderdetaildialog).performClick();
        Intent menu = OldGoodsData.started(activity, MenuActivity.class);
        assertEquals("SelectActivity", menu.getStringExtra("state"));
    }
}
