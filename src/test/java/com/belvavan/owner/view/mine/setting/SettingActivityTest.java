/*
 * Covers two parts of the settings screen in one test. First, a 4096-byte file written into the
 * app's cache directory sets the size shown, and clearing the cache removes it. Then a newer
 * version entry is put in the accounts store before the about screen opens, so that screen offers
 * it, and confirming the update dialog starts the download service with the apk address.
 */
package com.belvavan.owner.view.mine.setting;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.belvavan.owner.OldGoodsData;
import com.belvavan.owner.OldMineData;
import com.belvavan.owner.OldOwners;
import com.belvavan.owner.TestBackend;
import com.belvavan.owner.R;
import com.belvavan.owner.view.controls.QrCodeDialog;
import com.belvavan.owner.view.mine.mineinformation.DownloadService;

import com.belvavan.server.OldAccounts;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import static com.belvavan.owner.Clicks.click;
import static com.belvavan.owner.TestBackend.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 设置: clearing the cache, and 关于我们 with the public account's QR code and a newer version to
 * download.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void clearsTheCacheAndUpdatesTheApp() throws IOException {
        OldMineData data = OldMineData.owner();
        // 4096 bytes is 4.00KB, the value the screen must show when it opens.
        try (FileOutputStream out = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getCacheDir(), "img.cache"))) {
            out.write(new byte[4096]);
        }
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TextView size = settings.findViewById(R.id.txt_cache_size);
        assertEquals("4.00KB", size.getText().toString());
        click(settings.findViewById(R.id.linear_setting_clearcache));
        // Clearing finishes only through work posted to the main looper, so the paused looper is
        // advanced one second before the size is read again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("0K", size.getText().toString());

        OldAccounts.Version version = new OldAccounts.Version();
        version.versionName = "2.0";
        version.message = "修复了已知问题";
        // The download address is built on the test backend's own url, so only its ending is
        // checked below.
        version.appurl = TestBackend.get().url() + "/download/owner.apk";
        OldOwners.store().oldAccounts.versions.put("0", version);
        click(settings.findViewById(R.id.linear_setting_aboutus));
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class,
                OldGoodsData.started(settings, AboutUsActivity.class)).setup().get();
        TextView newer = about.findViewById(R.id.txt_aboutus_update);
        // The newer version's name appears only after the about screen has fetched the version.
        idleUntil(newer::isShown);
        assertEquals("2.0", newer.getText().toString());
        click(about.findViewById(R.id.linear_aboutus_thepublic));
        Dialog qrCode = ShadowDialog.getLatestDialog();
        // The public-account row opens a QrCodeDialog, which is clicked before the update row is
        // used.
        assertTrue(qrCode instanceof QrCodeDialog && qrCode.isShowing());
        click(qrCode.findViewById(R.id.linear_qrcode));
        click(about.findViewById(R.id.linear_aboutus_update));
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("修复了已知问题", ((TextView) update.findViewById(R.id.txt_message_dialog)).getText().toString());
        click(update.findViewById(R.id.txt_determine_dialog));
        // Confirming starts DownloadService rather than an activity, so the intent is taken from
        // the started services.
        Intent download = shadowOf(about).getNextStartedService();
        assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
        assertTrue(download.getStringExtra("url").endsWith("download/owner.apk"));
    }
}
