/*
 * Drives the vehicle list screen in three tests. The first adds a car by typing a plate in the
 * first row, choosing model and length on CarActivity, taking the licence photo through
 * VehicleinformationPhoneActivity, and saving. The second refuses a plate that is taken or
 * malformed, and the third lists and removes saved cars. Sub-screen results are handed back with
 * receiveResult, and stored cars are read from the owner's entry in the server store.
 */
package com.belvavan.owner.view.loginregister.register;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belvavan.owner.FileProviders;
import com.belvavan.owner.OldOwners;
import com.belvavan.owner.R;
import com.belvavan.owner.view.serverfuncation.recruitment.CarActivity;
import com.belvavan.server.OldAccounts;
import com.belvavan.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static com.belvavan.owner.Clicks.click;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VehicleinformationActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void addsACarWithTypeLengthAndLicencePhoto() throws IOException {
        Store.Account owner = OldOwners.signedIn(app, "123456");
        VehicleinformationActivity activity = Robolectric.buildActivity(VehicleinformationActivity.class).setup().get();
        // The test waits for the screen's reply before any row is read.
        OldOwners.awaitReply();

        row(activity, R.id.edt_addcar_number).setText("京A12345");
        click(row(activity, R.id.txt_addcarinformation_carmodel));
        // CarActivity starts only after a server reply; the refusal test shows the same reply can
        // reject the plate instead.
        OldOwners.awaitReply();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CarActivity.class.getName(), picker.intent.getComponent().getClassName());
        // CarActivity answers code 200; the row then shows chechang, a slash and chexing, here
        // 4.2米/厢式.
        shadowOf(activity).receiveResult(picker.intent, 200, new Intent().putExtra("chexing", "厢式").putExtra("chechang", "4.2米"));
        assertEquals("4.2米/厢式", row(activity, R.id.txt_addcarinformation_carmodel).getText().toString());

        click(row(activity, R.id.txt_addcarinformation_carben));
        OldOwners.awaitReply();
        ShadowActivity.IntentForResult photoScreen = shadowOf(activity).getNextStartedActivityForResult();
        // Runs the photo screen that the row opened, then its result is delivered here by hand
        // with code 210.
        Intent photoResult = takeLicencePhoto(photoScreen.intent);
        shadowOf(activity).receiveResult(photoScreen.intent, 210, photoResult);
        assertEquals("已添加", row(activity, R.id.txt_addcarinformation_carben).getText().toString());

        click(activity.findViewById(R.id.btn_save));
        OldOwners.awaitReply();
        // Saving finishes with code 111 and a "boo" extra, the answer the person certification
        // form expects from this screen.
        assertTrue(activity.isFinishing());
        assertEquals(111, shadowOf(activity).getResultCode());
        assertEquals("boo", shadowOf(activity).getResultIntent().getStringExtra("boo"));
        // Cars are kept per owner id and keyed by plate.
        OldAccounts.Car car = OldOwners.store().oldAccounts.owners.get(owner.id).cars.get("京A12345");
        assertEquals("4.2米", car.length);
        assertEquals("厢式", car.model);
        // These are the three bytes written to the crop file in takeLicencePhoto, so the upload
        // sends that file's content.
        assertArrayEquals(new byte[]{1, 2, 3}, car.photo);
    }

    /** The photo screen as the row opens it: camera, crop, then upload for the plate. */
    private Intent takeLicencePhoto(Intent intent) throws IOException {
        FileProviders.clearCache();
        // The row passes the typed plate as "carNum"; the crop file below is named after it.
        assertEquals("京A12345", intent.getStringExtra("carNum"));
        VehicleinformationPhoneActivity phone = Robolectric.buildActivity(VehicleinformationPhoneActivity.class, intent).setup().get();
        // Camera permission is granted before the tap so that choosing to take a photo can go on
        // to the camera.
        shadowOf(phone).grantPermissions(Manifest.permission.CAMERA);
        click(phone.findViewById(R.id.rel_vehicleinformation_positive));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_photo_take));
        ShadowActivity.IntentForResult camera = shadowOf(phone).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera answers with no data, and the screen still goes on to start the crop step.
        shadowOf(phone).receiveResult(camera.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult crop = shadowOf(phone).getNextStartedActivityForResult();
        // Three bytes are written to 京A12345.jpg in external storage before the crop answers, and
        // the saved car's photo must equal them.
        try (FileOutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "京A12345.jpg"))) {
            out.write(new byte[]{1, 2, 3});
        }
        shadowOf(phone).receiveResult(crop.intent, Activity.RESULT_OK, null);
        // Once the crop answers, the slot's prompt text is hidden.
        assertEquals(View.GONE, phone.findViewById(R.id.txt_vehicleinformation_positive).getVisibility());

        click(phone.findViewById(R.id.btn_vehicleinformation_ok));
        OldOwners.awaitReply();
        // Confirming waits for the upload reply, then finishes with code 210 and the intent handed
        // to the list screen.
        assertEquals(210, shadowOf(phone).getResultCode());
        return shadowOf(phone).getResultIntent();
    }

    @Test
    public void refusesAPlateOfAnotherOwnerOrInAWrongForm() {
        Store.Account other = OldOwners.create("123456");
        OldAccounts.Car taken = new OldAccounts.Car();
        taken.plate = "沪B88888";
        // The taken plate is put straight into another account's cars, and a different account
        // signs in below.
        OldOwners.store().oldAccounts.owner(other).cars.put(taken.plate, taken);
        OldOwners.signedIn(app, "123456");
        VehicleinformationActivity activity = Robolectric.buildActivity(VehicleinformationActivity.class).setup().get();
        OldOwners.awaitReply();

        row(activity, R.id.edt_addcar_number).setText("沪B88888");
        click(row(activity, R.id.txt_addcarinformation_carmodel));
        OldOwners.awaitReply();
        // A plate held by another owner is refused on the model row after the server reply, and
        // CarActivity is not started.
        assertEquals("车牌号已存在", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        row(activity, R.id.edt_addcar_number).setText("沪B8888");
        click(row(activity, R.id.txt_addcarinformation_carben));
        // One digit short, the plate is refused on the photo row; the toast is asserted without
        // waiting, so the format check needs no reply.
        assertEquals("车牌号格式错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void listsTheSavedCarsAndRemovesOneInRemovalMode() {
        Store.Account owner = OldOwners.signedIn(app, "123456");
        OldAccounts.Owner saved = OldOwners.store().oldAccounts.owner(owner);
        for (String plate : new String[]{"粤C11111", "粤C22222"}) {
            OldAccounts.Car car = new OldAccounts.Car();
            car.plate = plate;
            car.length = "6.8米";
            car.model = "平板";
            saved.cars.put(plate, car);
        }
        VehicleinformationActivity activity = Robolectric.buildActivity(VehicleinformationActivity.class).setup().get();
        OldOwners.awaitReply();
        // Idles the main looper so the loaded cars reach the adapter before the count is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ListView list = activity.findViewById(R.id.listview);
        // Two saved cars give three rows, so the adapter holds one row beyond the cars.
        assertEquals(3, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("粤C11111", ((TextView) first.findViewById(R.id.edt_addcar_number)).getText().toString());
        assertEquals("6.8米/平板", ((TextView) first.findViewById(R.id.txt_addcarinformation_carmodel)).getText().toString());
        // A saved car's photo row reads "已添加" even though none of these cars has a photo set.
        assertEquals("已添加", ((TextView) first.findViewById(R.id.txt_addcarinformation_carben)).getText().toString());

        // txt_revocation turns on removal mode, after which rows show their delete icon.
        click(activity.findViewById(R.id.txt_revocation));
        View second = list.getAdapter().getView(1, null, list);
        assertEquals(View.VISIBLE, second.findViewById(R.id.iv_experience_delete).getVisibility());
        click(second.findViewById(R.id.iv_experience_delete));
        OldOwners.awaitReply();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // The count drops from three to two, and only the tapped car leaves the store.
        assertEquals(2, list.getAdapter().getCount());
        assertFalse(saved.cars.containsKey("粤C22222"));
        assertTrue(saved.cars.containsKey("粤C11111"));
    }

    /** A view of the list's first row as it is shown now. */
    private static TextView row(VehicleinformationActivity activity, int id) {
        // Idles the looper, then measures and lays out the ListView at 480 by 800, because a
        // ListView creates its child views only during layout; otherwise getChildAt(0) would be
        // null.
        ListView list = activity.findViewById(R.id.listview);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.getChildAt(0).findViewById(id);
    }
}
