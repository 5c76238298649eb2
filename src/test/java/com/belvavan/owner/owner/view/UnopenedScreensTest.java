/*
 * Checks in one test that AddressFiltrateActivity starts and fills its content view, and that an
 * intent for DownloadService resolves through the package manager, which requires the service to
 * be declared.
 */
package com.belvavan.owner.owner.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import com.belvavan.owner.owner.view.addressfiltrate.AddressFiltrateActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * What nothing in the app opens yet: it is registered and starts.
 */
@RunWith(RobolectricTestRunner.class)
public class UnopenedScreensTest {

    @Test
    public void theAddressFilterScreenOpensAndTheApkDownloaderIsRegistered() {
        Activity screen = Robolectric.buildActivity(AddressFiltrateActivity.class).setup().get();
        // At least one child under the content view shows that the screen set its layout.
        assertTrue(((ViewGroup) screen.findViewById(android.R.id.content)).getChildCount() > 0);

        Context app = RuntimeEnvironment.getApplication();
        // resolveService returns null for a service the manifest does not declare.
        assertNotNull(app.getPackageManager().resolveService(new Intent(app, DownloadService.class), 0));
    }
}
