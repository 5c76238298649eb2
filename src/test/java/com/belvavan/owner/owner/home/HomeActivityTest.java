/*
 * Drives HomeActivity under Robolectric against the store of TestBackend: tab switching, the mine
 * drawer, the orders button, the double back press, recreation, update dialogs and the truck's
 * location reports. open() resets CarNeedModel's cached JSON and then waits on the main looper
 * until the goods tab holds an adapter and both caches are refilled, so every test starts from a
 * loaded screen. Tests that need an update put a Shell.Version into the store before open(),
 * because home asks for the version while it loads.
 */
package com.belvavan.owner.owner.home;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.view.KeyEvent;
import android.widget.TextView;

import com.belvavan.owner.R;
import com.belvavan.owner.ShellFixtures;
import com.belvavan.owner.TestBackend;
import com.belvavan.owner.owner.home.mine.MineFixtures;
import com.belvavan.owner.owner.home.mine.auth.car.type.CarNeedModel;
import com.belvavan.owner.owner.home.order.OrderActivity;
import com.belvavan.owner.owner.view.DownloadService;
import com.belvavan.owner.owner.view.UpdateDialog;
import com.belvavan.owner.owner.view.XRecyclerView;
import com.belvavan.server.Shell;
import com.belvavan.server.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.belvavan.owner.owner.home.mine.MineFixtures.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private Store store;
    private Application app;

    @Before
    public void setUp() {
        store = TestBackend.get().store;
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // Versions put by the update tests would otherwise make open() in later tests show an
        // UpdateDialog over home.
        store.shell.versions.clear();
    }

    /** Opens home, once the goods tab listed the market and its filter loaded the car types and lengths. */
    public static HomeActivity open() {
        // Emptied first so the wait below can tell that the filter loaded again; a string left
        // from an earlier test would meet the condition at once.
        CarNeedModel.typeJson = "";
        CarNeedModel.lengthJson = "";
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The goods list nests recyclers, so the adapter is read two levels down; it is set only
        // once the market request has answered.
        XRecyclerView goods = (XRecyclerView) home.goodsFragment.getView().findViewById(R.id.car_resource_fm_list);
        TestBackend.idleUntil(() -> goods.getRecyclerView().getRecyclerView().getAdapter() != null
                && !CarNeedModel.typeJson.isEmpty() && !CarNeedModel.lengthJson.isEmpty());
        return home;
    }

    private int reports(Store.Account owner) {
        // Iterates while holding the shell's monitor, the same lock other code takes on it, so the
        // count comes from a list that is not changed halfway through.
        synchronized (store.shell) {
            int count = 0;
            for (Shell.Location location : store.shell.locations) {
                if (location.ownerid.equals(owner.id)) {
                    count++;
                }
            }
            return count;
        }
    }

    /** Lets the drawer slide: it moves as frames are drawn. */
    public static void slide(HomeActivity home) {
        // Drawing the decor view on a bitmap-backed canvas makes the drawer step its slide; ten
        // frames 100 ms apart give it one second of main-looper time.
        Canvas canvas = new Canvas(Bitmap.createBitmap(home.drawer.getWidth(), home.drawer.getHeight(), Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 10; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            home.getWindow().getDecorView().draw(canvas);
        }
    }

    private static UpdateDialog updateDialog() {
        // The dialog appears only after the version check answers, so this polls until the latest
        // dialog is an UpdateDialog before casting.
        TestBackend.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        return (UpdateDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void homeHoldsTheGoodsServiceAndCarTabsTheMineDrawerAndTheOrders() {
        HomeActivity home = open();
        assertFalse(home.goodsFragment.isHidden());
        assertTrue(home.serviceFragment.isHidden());
        click(home, R.id.home_ac_item_service);
        assertFalse(home.serviceFragment.isHidden());
        assertTrue(home.goodsFragment.isHidden());
        click(home, R.id.home_ac_item_car);
        assertFalse(home.carFragment.isHidden());
        assertTrue(home.carItem.isChecked());
        // The mine screen sits in the drawer's menu container, not among the three tabs in
        // home_ac_fl.
        assertSame(home.mineFragment, home.getSupportFragmentManager().findFragmentById(R.id.menu_fl));

        click(home, R.id.title_view_rl_left);
        slide(home);
        assertTrue(home.drawer.isDrawerOpen(GravityCompat.START));
        click(home, R.id.title_view_rl_right);
        // The left title button opens the drawer and the right one starts OrderActivity.
        assertEquals(OrderActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // Back leaves only when pressed twice within two seconds.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // No clock time passes between the two presses, so the second one falls inside the window
        // and finishes home.
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(home.isFinishing());
    }

    @Test
    public void aRecreatedHomeHoldsEachTabOnce() {
        org.robolectric.android.controller.ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        controller.recreate();
        int tabs = 0;
        for (android.support.v4.app.Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
            // Counts only fragments in the tab container; if recreation added new tabs on top of
            // the restored ones, the count would go above 3.
            tabs += fragment.getId() == R.id.home_ac_fl ? 1 : 0;
        }
        assertEquals(3, tabs);
        assertFalse(controller.get().goodsFragment.isHidden());
    }

    @Test
    public void aNewerVersionIsOfferedAndDownloadedOnceStorageMayBeRead() {
        Shell.Version version = new Shell.Version();
        // The dialog appears, so versionnum 2 is treated as newer than the installed build; appurl
        // points at the test backend's download path.
        version.versionnum = 2;
        version.versioncode = "1.1";
        version.message = "修复已知问题";
        version.appurl = TestBackend.get().url() + "/download/owner.apk";
        store.shell.versions.put("0", version);
        HomeActivity home = open();
        UpdateDialog dialog = updateDialog();
        assertEquals("发现新版本 1.1", ((TextView) dialog.findViewById(R.id.update_dialog_tv_version)).getText().toString());
        assertEquals("修复已知问题", ((TextView) dialog.findViewById(R.id.update_dialog_tv_message)).getText().toString());

        click(dialog.findViewById(R.id.update_dialog_btn_confirm));
        // Without read-storage permission, confirm shows only a toast and starts no service.
        assertEquals("请开启存储权限", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedService());
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        click(dialog.findViewById(R.id.update_dialog_btn_confirm));
        // Once the permission is granted, the same button starts DownloadService with the
        // version's appurl as "url", closes the dialog and leaves home open.
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
        assertEquals(version.appurl, download.getStringExtra("url"));
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());
    }

    @Test
    public void aForcedUpdateCannotBePutOff() {
        Shell.Version version = new Shell.Version();
        version.versionnum = 2;
        // With state "0" the dialog cannot be cancelled, and its cancel button finishes home
        // instead of closing the dialog.
        version.state = "0";
        store.shell.versions.put("0", version);
        HomeActivity home = open();
        UpdateDialog dialog = updateDialog();
        assertFalse(shadowOf(dialog).isCancelable());
        click(dialog.findViewById(R.id.update_dialog_btn_cancel));
        assertTrue(home.isFinishing());
    }

    @Test
    public void theTrucksPositionIsReportedEveryFiveMinutesOnceLoggedIn() {
        HomeActivity home = open();
        int before = store.shell.locations.size();
        // Signed out, a state change to "1" adds no location even after
        // ShellFixtures.noScreenFor(500).
        home.carListener.onStateChanged("1");
        ShellFixtures.noScreenFor(500);
        assertEquals(before, store.shell.locations.size());

        Store.Account owner = MineFixtures.signIn();
        home.carListener.onStateChanged("1");
        // Once signed in, the same change sends one report, and its longitude and address are
        // filled in.
        TestBackend.idleUntil(() -> reports(owner) == 1);
        Shell.Location location = store.shell.locations.get(store.shell.locations.size() - 1);
        assertFalse(location.longitude.isEmpty());
        assertFalse(location.address.isEmpty());
        // Five minutes of main-looper time bring the next report, so the count reaches 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        TestBackend.idleUntil(() -> reports(owner) == 2);
    }
}
