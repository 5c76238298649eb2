/*
 * Checks the update download service from start to install. Starting it with a "url" extra must
 * queue exactly one DownloadManager request for that URL. The download-complete broadcast must
 * then make the app start a view intent for an APK.
 */
package com.belvavan.owner.view.mine.mineinformation;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;

import com.belvavan.owner.FileProviders;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {

    @Test
    public void downloadsTheApkAndOffersToInstallItWhenDone() {
        FileProviders.clearCache();
        Application app = RuntimeEnvironment.getApplication();
        Intent start = new Intent(app, DownloadService.class).putExtra("url", "http://127.0.0.1:8080/owner.apk");
        // Creates the service and delivers the start intent with flags 0 and start id 1.
        Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1);

        ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        // Exactly one request is queued, and its URI is the "url" extra unchanged.
        assertEquals(1, downloads.getRequestCount());
        assertEquals("http://127.0.0.1:8080/owner.apk", shadowOf(downloads.getRequest(0)).getUri().toString());

        // The broadcast only queues the receiver; idling the main looper runs it, so the install
        // intent exists before it is read.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The view intent carries the Android package-archive MIME type, which is what hands the
        // file to the installer.
        assertEquals("application/vnd.android.package-archive", install.getType());
    }
}
