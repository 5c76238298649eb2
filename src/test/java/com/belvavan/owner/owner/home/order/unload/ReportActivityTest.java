/*
 * Robolectric tests for ReportActivity, the screen that takes an order's receipt photo. Each test
 * opens it for a transporting order of a freshly signed-in user and drives its views. One test
 * picks a photo through ImageSelectDialog, submits it and reads the bytes back from the URL the
 * order then holds. The other checks that submitting with no photo only shows a toast, and that an
 * order already holding a report URL finishes without a new upload.
 */
package com.belvavan.owner.owner.home.order.unload;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.belvavan.owner.TestBackend;
import com.belvavan.owner.owner.home.order.OrderFixtures;
import com.belvavan.owner.owner.view.ImageSelectDialog;
import com.belvavan.server.Orders;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest {
    private Orders.Order order;

    @Before
    public void setUp() {
        // TestBackend.get() runs first so the backend exists before the fixtures sign in and
        // create the order in it.
        TestBackend.get();
        order = OrderFixtures.order(OrderFixtures.signIn(), Orders.TRANSPORTING);
        // Set before any test opens the screen, so every test starts from the same order flags.
        order.ifelecreport = "1";
    }

    private ReportActivity open() {
        // "photo" carries order.elecreport as it stands when open() is called, which is why the
        // second test changes it before reopening.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class)
                .putExtra("orderId", order.oid).putExtra("photo", order.elecreport);
        final ReportActivity activity = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
        // Waits until the latest dialog has closed, so the test does not act while the screen is
        // still loading.
        TestBackend.idleUntil(() -> !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        return activity;
    }

    @Test
    public void aPickedReceiptPhotoIsUploaded() throws IOException {
        final ReportActivity activity = open();
        OrderFixtures.click(activity.photoFL);
        // Tapping the photo frame must start ImageSelectDialog with the name "report.jpg".
        // getNextStartedActivity also takes that intent off the queue.
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageSelectDialog.class.getName(), picker.getComponent().getClassName());
        assertEquals("report.jpg", picker.getStringExtra("name"));

        // Five known bytes, so the served file can be compared byte for byte.
        byte[] photo = {1, 2, 3, 4, 5};
        File file = File.createTempFile("report", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(photo);
        }
        // Feeds back the picker's result as if the dialog had returned the temp file's path under
        // "path".
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("path", file.getPath()));
        // Once a photo is chosen, the placeholder photoLL is hidden.
        assertEquals(View.INVISIBLE, activity.photoLL.getVisibility());
        OrderFixtures.click(activity.subBTN);
        TestBackend.idleUntil(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // After the upload, order.elecreport holds the new URL, and opening it must serve exactly
        // the five bytes written above.
        try (InputStream served = new URL(order.elecreport).openStream()) {
            assertArrayEquals(photo, served.readAllBytes());
        }
    }

    @Test
    public void withoutAPhotoNothingIsSentAndAStoredOneNeedsNoNewUpload() {
        ReportActivity activity = open();
        OrderFixtures.click(activity.subBTN);
        // With no photo picked, the click only shows a toast and uploads nothing, so reportPhoto
        // stays null.
        assertEquals("请先选择图片", ShadowToast.getTextOfLatestToast());
        assertNull(order.reportPhoto);

        // Gives the order a stored report URL. The reopened screen loads it into photoUrl, and
        // submit then finishes with RESULT_OK at once, so no idling follows the click.
        order.elecreport = "http://127.0.0.1/upload/report/1.jpg";
        final ReportActivity again = open();
        TestBackend.idleUntil(() -> again.photoUrl != null);
        OrderFixtures.click(again.subBTN);
        assertTrue(again.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
    }
}
