/*
 * Runs the main screen: a title bar, three bottom tabs whose fragments share one container, and a
 * side drawer that holds a MineFragment. initView builds the tab items and a parallel list of
 * fragments, adds all three fragments at once, and then shows one at a time through selectTab,
 * which hides the others. A status callback from the car fragment starts periodic location
 * updates, and each fix goes through a static callback to reportLocation and then to the uploader.
 * Callbacks from the drawer fragment update the avatar and the badge. The screen also asks the
 * server for a newer version, shows an update dialog if there is one, and needs a second back
 * press within two seconds to finish.
 */
package com.belvavan.owner.owner.home;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.jauker.widget.BadgeView;
import com.belvavan.owner.R;
import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.base.utils.Logger;
import com.belvavan.owner.base.view.TitleView;
import com.belvavan.owner.owner.base.MainActivity;
import com.belvavan.owner.owner.constants.AppConstants;
import com.belvavan.owner.owner.entity.UpdateEntity;
import com.belvavan.owner.owner.home.car.CarFragment;
import com.belvavan.owner.owner.home.car.LocationReporter;
import com.belvavan.owner.owner.home.goods.GoodsListFragment;
import com.belvavan.owner.owner.home.mine.MineFragment;
import com.belvavan.owner.owner.home.mine.MineNavigator;
import com.belvavan.owner.owner.home.mine.setting.aboutus.UpdateRequest;
import com.belvavan.owner.owner.home.order.OrderActivity;
import com.belvavan.owner.owner.home.service.ServiceFragment;
import com.belvavan.owner.owner.http.HttpCallback;
import com.belvavan.owner.owner.utils.AppUtils;
import com.belvavan.owner.owner.utils.BadgeIntentService;
import com.belvavan.owner.owner.utils.BaiduLocationHelper;
import com.belvavan.owner.owner.utils.ImageLoader;
import com.belvavan.owner.owner.utils.SettingKeys;
import com.belvavan.owner.owner.utils.StringUtils;
import com.belvavan.owner.owner.utils.UserUtils;
import com.belvavan.owner.owner.view.DownloadService;
import com.belvavan.owner.owner.view.NavigationItem;
import com.belvavan.owner.owner.view.UpdateDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页activity
 */
public final class HomeActivity extends MainActivity {

    /**
     * Tab fragments; each one also sits in fragments at the same index as its NavigationItem in
     * navigationItems.
     */
    CarFragment carFragment;

    GoodsListFragment goodsFragment;
    ServiceFragment serviceFragment;
    MineFragment mineFragment;

    @BindView(R.id.home_ac_fl)
    FrameLayout frameLayout;
    @BindView(R.id.home_ac_item_car)
    NavigationItem carItem;
    @BindView(R.id.home_ac_item_service)
    NavigationItem serviceItem;
    @BindView(R.id.home_ac_item_goods)
    NavigationItem goodsItem;
    @BindView(R.id.home_ac_dl)
    DrawerLayout drawer;
    /**
     * Parallel lists in the order goods (0), service (1), car (2); selectTab, onViewClicked and
     * onActivityResult all rely on these indexes.
     */
    List<Fragment> fragments;
    List<NavigationItem> navigationItems;
    /**
     * -1 matches no tab, so the first selectTab call always runs.
     */
    int currentIndex = -1;

    BadgeView badgeView;

    /**
     * Static, so these outlive one activity instance, and any later instance in the same process
     * reuses them once they are created.
     */
    static BaiduLocationHelper locationManager;
    static LocationReporter carLocationReporter;

    /**
     * 5 * 60 * 1000 = 300000 ms, so five minutes pass between location updates.
     */
    private final int updateIntervalMillis = 5 * 60 * 1000;

    private final int locationRequestCode = 105;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The tabs are added anew below, so fragments saved with an earlier instance are not restored.
        super.onCreate(null);
        setContentView(R.layout.home_ac);
    }

    @Override
    protected void initView() {

        // Caches the login state in a global that other code can read without a context.
        AppConstants.isLogin = UserUtils.isLoggedIn(this);

        // Resets the id that reportLocation sends with every upload.
        AppConstants.reportId = "";//初始化

        //主页标题
        titleView = (TitleView) findViewById(R.id.home_ac_title);
        titleView.setOnLeftClickListener(new TitleView.OnLeftClickListener() {
            @Override
            public void onLeftClick(View view) {
                openDrawer();
            }
        });

        // Hides the plain left icon and shows the circular avatar instead; the badge attaches to
        // that avatar and onHeadPhotoChanged loads into it.
        titleView.getLeftIV().setVisibility(View.GONE);
        titleView.getLeftCIV().setVisibility(View.VISIBLE);
        titleView.setRightText("");

        titleView.getLeftCIV().setImageResource(R.mipmap.xiaoxizhongxin_chezhutouxiang);

        Drawable drawable = getResources().getDrawable(R.mipmap.nav_yundan);
        // 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        titleView.getRightTV().setCompoundDrawables(drawable, null, null, null);
        titleView.getRightTV().setCompoundDrawablePadding(10);
        titleView.setOnRightClickListener(new TitleView.OnRightClickListener() {
            @Override
            public void onRightClick(View view) {
                Intent intent = new Intent(HomeActivity.this, OrderActivity.class);
                startActivity(intent);
            }
        });


        // Badge drawn on the avatar; its content is set later by onMessageCountChanged.
        badgeView = new BadgeView(this);
        badgeView.setTargetView(titleView.getLeftCIV());
        badgeView.setTextSize(4);

        // 底部导航条
        carItem.setStyle(R.mipmap.tab_zhaoche_set, R.mipmap.tab_zhaoche, "", R.color.text_blue, R.color.text_gray_2);
        // carItem is checked here, but selectTab(0) below unchecks every item and checks only the
        // goods item, so goods ends up selected.
        carItem.setChecked();
        serviceItem.setStyle(
                R.mipmap.tab_fuwudating_set,
                R.mipmap.tab_fuwudating,
                "",
                R.color.text_blue,
                R.color.text_gray_2
        );
        goodsItem.setStyle(
                R.mipmap.tab_xunzhaohuoyuan_set,
                R.mipmap.tab_xunzhaohuoyuan,
                "",
                R.color.text_blue,
                R.color.text_gray_2
        );
        // The null checks build the lists and add the fragments only once, even if initView runs
        // again on the same instance.
        if (navigationItems == null) {
            navigationItems = new ArrayList<>();
            navigationItems.add(goodsItem);
            navigationItems.add(serviceItem);
            navigationItems.add(carItem);
        }
        if (fragments == null) {
            carFragment = new CarFragment();        //找车

            carFragment.setCarStatusListener(carListener);

            goodsFragment = new GoodsListFragment();    //找货源
            serviceFragment = new ServiceFragment();    //服务大厅
            fragments = new ArrayList<>();
            fragments.add(goodsFragment);
            fragments.add(serviceFragment);
            fragments.add(carFragment);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            for (int i = 0; i < fragments.size(); i++) {
                // Each fragment's tag is the text of its navigation item at this moment; selectTab
                // later shows that tag as the page title.
                transaction.add(R.id.home_ac_fl, fragments.get(i),
                        navigationItems.get(i).getTextView().getText().toString());
            }
            // All three fragments go into the same container in one commit. Tabs switch by
            // hide/show rather than replace, so each fragment keeps its state.
            transaction.commit();
        }

        // 加载抽屉菜单
        selectTab(0);

        // The drawer fragment replaces whatever menu_fl holds, and its callback sends avatar and
        // badge changes back to this screen.
        mineFragment = new MineFragment();
        mineFragment.setCallback(mineListener);
        getSupportFragmentManager().beginTransaction().replace(R.id.menu_fl, mineFragment).commit();

        drawer.addDrawerListener(drawerListener);

        // Stores 0 here; onActivityResult stores 1 when a goods detail screen sends the user to
        // the car tab.
        SettingKeys.save(this, 0);

        checkUpdate();                    //版本更新
    }


    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; this screen does its work directly in the activity.
        return null;
    }

    @Override
    protected void onPresenterReady() {

    }

    /**
     * 底部选项切换
     */
    public void selectTab(int index) {

        // Picking the tab that is already current does nothing, so the title and navigator are not
        // refreshed either.
        if (currentIndex != index) {
            currentIndex = index;
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // Hides every fragment and unchecks every item in one transaction, then shows and
            // checks only the chosen one; index must be 0 to 2 or the list lookups throw.
            for (int i = 0; i < navigationItems.size(); i++) {
                transaction.hide(fragments.get(i));
                navigationItems.get(i).setUnChecked();
            }
            navigationItems.get(index).setChecked();
            transaction.show(fragments.get(index)).commit();
            titleView.setTitle(fragments.get(index).getTag());

            MineNavigator.refresh(this);
        }
    }

    /**
     * drawer监听
     */
    DrawerLayout.DrawerListener drawerListener = new DrawerLayout.DrawerListener() {

        // Refreshes the drawer contents once per opening: the first slide event after a close does
        // the refresh, and later slide events skip it until onDrawerClosed clears the flag.
        boolean menuRefreshed = false;

        @Override
        public void onDrawerSlide(View drawerView, float slideOffset) {

            if (!menuRefreshed) {
                mineFragment.updateLoginState();
                MineNavigator.refresh(HomeActivity.this);

                menuRefreshed = true;
            }
        }

        @Override
        public void onDrawerOpened(View drawerView) {

        }

        @Override
        public void onDrawerClosed(View drawerView) {

            menuRefreshed = false;
        }

        @Override
        public void onDrawerStateChanged(int newState) {
        }
    };
    /**
     * True during the two seconds after the first back press.
     */
    private boolean exitPending = false;

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {

        // Back is handled here and never passed to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPress();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void handleBackPress() {

        // Example: a press at t=0 shows the toast and schedules a reset at t=2000 ms. A second
        // press before then finishes the activity; after the reset, two presses are needed again.
        if (!exitPending) {
            exitPending = true;
            Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
            exitHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            finish();
        }
    }

    /**
     * Built during field setup on the activity's thread; its only job is to clear exitPending when
     * the delayed message arrives.
     */
    Handler exitHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            exitPending = false;
        }
    };


    MineFragment.MineCallback mineListener = new MineFragment.MineCallback() {
        @Override
        public void onHeadPhotoChanged(String photoUrl) {

            // Loads the new photo into the avatar, using the default head image as the
            // placeholder.
            ImageLoader.loadImage(HomeActivity.this, photoUrl, R.mipmap.xiaoxizhongxin_chezhutouxiang, titleView.getLeftCIV());
        }

        @Override
        public void onMessageCountChanged(int count) {

            // A positive count shows the badge with empty text rather than the number; zero or a
            // negative count sets the badge count to 0.
            if (count > 0) {
                badgeView.setText("");
            } else {
                badgeView.setBadgeCount(0);
            }
        }
    };

    CarFragment.CarStatusListener carListener = new CarFragment.CarStatusListener() {
        @Override
        public void onStateChanged(String state) {

            // Every state change from the car fragment goes to startLocation.
            startLocation(state);
        }
    };

    /**
     * Static, so it keeps no reference to an activity instance; it forwards every successful fix
     * to the static reportLocation. Failures are ignored.
     */
    private static BaiduLocationHelper.LocationCallback locationListener = new BaiduLocationHelper.LocationCallback() {
        @Override
        public void onLocationSuccess(BDLocation bdLocation, String tag) {

            Logger.log(tag + "" + String.valueOf(bdLocation.getLatitude()) + "" + String.valueOf(bdLocation.getLongitude()));
            // The log prints latitude first, but the upload passes longitude first, which is the
            // parameter order reportLocation expects.
            HomeActivity.reportLocation(String.valueOf(bdLocation.getLongitude()), String.valueOf(bdLocation.getLatitude()),
                    String.valueOf(bdLocation.getDirection()), bdLocation.getAddress().address);
        }

        @Override
        public void onLocationFailed(String s) {

        }
    };


    @OnClick({R.id.home_ac_item_goods, R.id.home_ac_item_car, R.id.home_ac_item_service})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.home_ac_item_goods:        //找货源
                selectTab(0);
                break;
            case R.id.home_ac_item_car:        //找车
                // The car tab reloads its data on every click, even when it is already selected
                // and selectTab itself would do nothing.
                carFragment.reloadData();
                selectTab(2);
                break;
            case R.id.home_ac_item_service:     //服务大厅
                selectTab(1);
                break;
        }
    }


    public void openDrawer() {
        drawer.openDrawer(Gravity.LEFT);
    }

    /**
     * 上传司机位置信息到服务器
     */
    private void startLocation(String state) {

        // Nothing happens when the user is not logged in. While locationManager is non-null, later
        // calls change nothing, so updates are not started twice.
        if (UserUtils.isLoggedIn(this)) {
            if (locationManager == null) {
                locationManager = new BaiduLocationHelper(this);
                locationManager.setLocationCallback(locationListener);
                locationManager.startLocation(updateIntervalMillis);
            }
        }
    }

    private static void reportLocation(String longitude, String latitude, String direction, String addr) {

        // The uploader is created on the first report and reused after that.
        if (carLocationReporter == null) {
            carLocationReporter = new com.belvavan.owner.owner.home.car.LocationReportModel();
        }

        // Sends the current reportId, which initView resets to an empty string; the last argument
        // is null.
        carLocationReporter.uploadLocation(AppConstants.reportId, longitude, latitude, direction, addr, null);
    }


    /**
     * 检查版本更新
     */
    public void checkUpdate() {

        UpdateRequest updateRequest = new UpdateRequest();
        updateRequest.checkVersion(
                "0",
                new HttpCallback<UpdateEntity>() {
                    @Override
                    public void onSuccess(UpdateEntity updateEntity, int id) {

                        // The dialog appears only when the server's version number is strictly
                        // greater than the installed code: installed 12 with server 13 shows it,
                        // while 12 with 12 does not.
                        if (AppUtils.getVersionCode(HomeActivity.this) < updateEntity.getResult().getData().getVersionnum()) {
                            showUpdateDialog(
                                    StringUtils.concat(new String[]{updateEntity.getResult().getData().getVersioncode(), ""}),
                                    updateEntity.getResult().getData().getMessage(),
                                    updateEntity.getResult().getData().getState(),
                                    updateEntity.getResult().getData().getAppurl());
                        }
                    }

                    // Failures are ignored: no dialog appears and the screen carries on.
                    @Override
                    public void onFailure(String message, int id) {

                    }


                }
        );
    }


    /**
     * 手机更新提示
     */
    private void showUpdateDialog (String version, String error, String state, final String url) {

        final UpdateDialog dialog = new UpdateDialog(this).setVersion(version).setMessage(error);
        dialog.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Without storage read permission, only a toast appears and the dialog stays open;
                // nothing is downloaded and no permission request is made.
                if (ContextCompat.checkSelfPermission(HomeActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(HomeActivity.this, "请开启存储权限", Toast.LENGTH_LONG).show();
                } else {
                    // The download URL goes to DownloadService under the extra "url". Then state
                    // "0" finishes the activity, and any other state just dismisses the dialog.
                    startService(new Intent(HomeActivity.this, DownloadService.class).putExtra("url", url));
                    if (state.equals("0")) {
                        HomeActivity.this.finish();
                    } else {
                        dialog.dismiss();
                    }
                }

            }
        });
        // state "0" makes the dialog impossible to dismiss, and cancelling closes the activity;
        // any other value allows dismissal. state must be non-null, because equals is called on it
        // here and in the confirm handler.
        if (state.equals("0")) {
            dialog.setDismissible(false);
            dialog.setOnCancelClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    HomeActivity.this.finish();
                }
            });
        } else {
            dialog.setDismissible(true);
            dialog.setOnCancelClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dialog.dismiss();
                }
            });
        }
        dialog.show();
    }


    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

    //设置沉浸式
    @Override
    protected void setTitleBarBackground() {

        applyStatusBar(false, "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; cancelled results change nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // An OK result for request code 105 refreshes the car fragment's car information.
                case 105:        //找车
                    carFragment.refreshCarInfo();
                    break;
                case GoodsListFragment.detailsRequestCode:
                    // If data is missing or the flag is false, the current tab stays as it is.
                    if (data != null && data.getBooleanExtra("toCarSource", false)) {
                        selectTab(2);
                        SettingKeys.save(this, 1);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    public void startBadgeService() {
        // Passes the current global badge count to the service under "badgeCount".
        startService(new Intent(this, BadgeIntentService.class).putExtra("badgeCount", AppConstants.badgeCount));
    }
}
