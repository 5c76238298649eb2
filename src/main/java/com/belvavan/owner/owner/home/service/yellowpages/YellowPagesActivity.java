/*
 * Shows a filterable list with three filters: start area, end area and goods type. Each filter
 * choice is pushed into the screen's presenter through setStartArea, setEndArea or setGoodsType.
 * At start-up the start area comes from Baidu location when coarse location permission is granted;
 * otherwise the list is loaded through defaultLoader. The presenter reports a publication status
 * through setStatus into topStatus. The publish and top actions then branch on that status,
 * opening the edit page, the top page, a toast or a dialog. Two FilterAddressView panels share one
 * backdrop, and the list frame is hidden while a panel is open.
 */
package com.belvavan.owner.owner.home.service.yellowpages;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.belvavan.owner.R;
import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.owner.base.MainActivity;
import com.belvavan.owner.owner.entity.YellowPages;
import com.belvavan.owner.owner.entity.YellowPagesListEntity;
import com.belvavan.owner.owner.entity.YellowTopCount;
import com.belvavan.owner.owner.constants.AppConstants;
import com.belvavan.owner.owner.home.mine.MineNavigator;
import com.belvavan.owner.owner.home.service.yellowpages.edit.YellowPageEditActivity;
import com.belvavan.owner.owner.home.service.yellowpages.top.TopPresenter;
import com.belvavan.owner.owner.home.service.yellowpages.top.YellowTopActivity;
import com.belvavan.owner.owner.utils.AreaCodeHelper;
import com.belvavan.owner.owner.utils.BaiduLocationHelper;
import com.belvavan.owner.owner.utils.PhoneUtils;
import com.belvavan.owner.owner.utils.UserUtils;
import com.belvavan.owner.owner.view.ActionBar;
import com.belvavan.owner.owner.view.CarResourceFilterView;
import com.belvavan.owner.owner.view.ConfirmDialog;
import com.belvavan.owner.owner.view.FilterAddressView;
import com.belvavan.owner.owner.view.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 名称：精品专线
 */

public class YellowPagesActivity extends MainActivity implements YellowPagesView, YellowPagesDetailView {
    /**
     * Set to this in initView, and the listeners and presenter calls below pass it on, so none of
     * them may run before initView.
     */
    private Context context;

    @BindView(R.id.linear_yellow_pages_start)
    LinearLayout linearYellowPagesStart;
    @BindView(R.id.linear_yellow_pages_stop)
    LinearLayout linearYellowPagesStop;
    @BindView(R.id.linear_yellow_pages_leixing)
    LinearLayout linearYellowPagesLeixing;
    @BindView(R.id.yellow_pages_list_xrv)
    XRecyclerView yellowPagesListXrv;
    private ActionBar actionBar;
    private YellowPagesPresenter defaultLoader;
    @BindView(R.id.txt_yellow_pages_start)
    TextView txtYellowPagesStart;
    @BindView(R.id.txt_yellow_pages_stop)
    TextView txtYellowPagesStop;
    @BindView(R.id.txt_yellow_pages_leixing)
    TextView txtYellowPagesLeixing;
    private AreaCodeHelper locationHelper;
    private BaiduLocationHelper baiduLocator;
    @BindView(R.id.xrv_ll_no)
    LinearLayout xrvLlNo;
    private CityListPresenter listPresenter;
    private TopPresenter topPresenter;
    /**
     * Starts as "-1", which matches none of the "0" to "4" branches, so onPublishAction and the
     * count-"1" branch of handleTopCount do nothing until setStatus has supplied a status.
     */
    private String topStatus = "-1";
    private String cityName;
    private NoticeDialogHelper noticeDialog;
    private String startAddress = "";
    private String stopAddress = "";

    /**
     * Passed when opening YellowTopActivity; a RESULT_OK coming back reloads the list through the
     * check at the end of onActivityResult.
     */
    private static final int REQUEST_CODE_TOP = 123;
    /**
     * onActivityResult pairs REQUEST_CODE_START and REQUEST_CODE_STOP with result code 111 to read
     * "address" and "areaCode" extras.
     */
    private static final int REQUEST_CODE_START = 11;
    private static final int REQUEST_CODE_END = 33;
    private static final int REQUEST_CODE_STOP = 22;
    /**
     * An empty string means no start area is known; onLocationFailed passes the value on
     * unchanged.
     */
    private String startAreaCode = "";
    private String stopAreaCode = "";
    /**
     * Stays null until the type dialog is used; "" selects every type.
     */
    private String typeCode;
    @BindView(R.id.fl_list)
    FrameLayout flList;

    /**
     * The order in which these are added to filterViews makes index 0 the start panel and index 1
     * the stop panel, which toggleFilter relies on.
     */
    FilterAddressView startFilterView;
    FilterAddressView stopFilterView;
    List<View> filterViews;
    FrameLayout filterBackground;
    /**
     * Called only when not null, before the presenter is updated.
     */
    CarResourceFilterView.CarResourceSelectedListener filterCallback;
    /**
     * Closes the panels, brings the list back and hands the chosen code to the presenter, which
     * applies it as the start filter.
     */
    private FilterAddressView.OnAddressSelectedListener startFilterListener = new FilterAddressView.OnAddressSelectedListener() {
        @Override
        public void onAddressSelected(String address, String code) {
            if (filterCallback != null) {
                filterCallback.onStartSelected(address, code);
            }
            txtYellowPagesStart.setText(address);
            flList.setVisibility(View.VISIBLE);
            hideFilterViews();
            ((YellowPagesPresenter) presenter).setStartArea(context,code);
        }
    };
    /**
     * Same steps as the start listener, but for the end area; here the label is set before the
     * callback runs.
     */
    FilterAddressView.OnAddressSelectedListener stopFilterListener = new FilterAddressView.OnAddressSelectedListener() {
        @Override
        public void onAddressSelected(String address, String code) {
            txtYellowPagesStop.setText(address);
            if (filterCallback != null) {
                filterCallback.onEndSelected(address, code);
            }
            flList.setVisibility(View.VISIBLE);
            hideFilterViews();
            ((YellowPagesPresenter) presenter).setEndArea(context,code);
        }
    };

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to newPresenter, so a subclass overriding that protected method changes the
        // presenter without touching this method.
        return newPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yellow_pages);
        // The binding looks views up in the content view, so it must come after setContentView; a
        // missing id makes the lookup throw.
        ButterKnife.bind(this);
    }

    protected YellowPagesPresenter newPresenter() {
        return new YellowPagesPresenter(this);
    }

    @Override
    protected void initView() {
        context = this;
        startFilterView = (FilterAddressView) findViewById(R.id.yellow_car_resource_filter_fav_start);
        stopFilterView = (FilterAddressView) findViewById(R.id.yellow_car_resource_filter_fav_end);
        filterBackground = (FrameLayout) findViewById(R.id.car_resource_filter_fm_bg);

        startFilterView.setOnFilterAddressViewClickListener(startFilterListener);
        stopFilterView.setOnFilterAddressViewClickListener(stopFilterListener);
        // Index order matters: toggleFilter(0) shows the start panel and toggleFilter(1) the stop
        // panel.
        filterViews = new ArrayList<>();
        filterViews.add(startFilterView);
        filterViews.add(stopFilterView);

        // A separate YellowPagesPresenter from the one createPresenter returns; loadDefaultList
        // uses only this instance.
        defaultLoader = new YellowPagesPresenter(this);
        listPresenter = new CityListPresenter(this, context);
        topPresenter = new TopPresenter(this);
        actionBar = (ActionBar) findViewById(R.id.yellow_pages_title);
        actionBar.setTxt_back("精品专线");
        actionBar.setLl_vertical(LinearLayout.HORIZONTAL);
        actionBar.setImg_dian(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MineNavigator().checkLogin(YellowPagesActivity.this);
                // checkLogin runs first, and the dialog shows only when loginState is "1" right
                // after it; noticeDialog is created further down, which works because this runs
                // only on a click.
                if (AppConstants.loginState.equals("1")) {
                    noticeDialog.show();
                }
            }
        });
        actionBar.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back first closes an open filter panel and restores the list; only a second
                // press with no backdrop showing finishes the activity.
                if (filterBackground.getVisibility() == View.VISIBLE) {
                    hideFilterViews();
                    flList.setVisibility(View.VISIBLE);
                } else {
                    finish();
                }
            }
        });
        noticeDialog = new NoticeDialogHelper(this);
        // Registers the activity, which implements YellowPagesDetailView, as the dialog's
        // callback.
        noticeDialog.setCallback(this);
        yellowPagesListXrv.setVerticalLinearLayout();
        // Pull-to-refresh and load-more both go to the presenter from createPresenter, not to
        // defaultLoader.
        yellowPagesListXrv.setOnRefreshLoadListener(new XRecyclerView.RefreshLoadListener() {
            @Override
            public void onRefresh() {
                ((YellowPagesPresenter) presenter).refresh(currentActivity);
            }

            @Override
            public void onLoadMore() {
                ((YellowPagesPresenter) presenter).loadMore(currentActivity);
            }
        });

        // Without coarse location permission the start filter stays at its placeholder and the
        // list loads unfiltered at once.
        if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION")
                != PackageManager.PERMISSION_GRANTED) {
            actionBar.setTxt_dingwei("未知位置");
            txtYellowPagesStart.setText("出发城市");
            loadDefaultList();
        } else {
            locationHelper = new AreaCodeHelper();
            baiduLocator = new BaiduLocationHelper(context);
            baiduLocator.startLocation(0);
            baiduLocator.setLocationCallback(new BaiduLocationHelper.LocationCallback() {
                @Override
                public void onLocationSuccess(final BDLocation location, final String address) {
                    // Removes every 市 character, so an address "X市" becomes "X"; the untouched
                    // address is what the area lookup receives.
                    cityName = address.replaceAll("市", "");
                    // The view and presenter updates are posted to the main thread, since views
                    // must be changed there.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                startAreaCode = locationHelper.getAreaCode(context, address);
                                // Even an empty code is handed to setStartArea below, so the list
                                // still loads, just with no start filter.
                                if (startAreaCode.equals("")) {
                                    actionBar.setTxt_dingwei("未知位置");
                                    txtYellowPagesStart.setText("出发城市");
                                } else {
                                    txtYellowPagesStart.setText(address);
                                    actionBar.setTxt_dingwei(address);
                                }
                                ((YellowPagesPresenter) presenter).setStartArea(context, startAreaCode);
                            } catch (Exception e) {
                                actionBar.setTxt_dingwei("未知位置");
                                loadDefaultList();
                            }
                        }
                    });
                }

                @Override
                public void onLocationFailed(String msg) {
                    // Keeps any start code already chosen; only when none exists does the
                    // placeholder go back.
                    if (startAreaCode.equals("")) {
                        actionBar.setTxt_dingwei("未知位置");
                        txtYellowPagesStart.setText("出发城市");
                    }
                    ((YellowPagesPresenter) presenter).setStartArea(context, startAreaCode);
                }
            });
        }
    }

    /**
     * Runs the presenter's checkState with mode 0 once the presenter exists; later calls use modes
     * 2 and 3.
     */
    @Override
    protected void onPresenterReady() {
        ((YellowPagesPresenter) presenter).checkState(this,0);
    }

    /**
     * The list id is bound here too, but no case matches it, so taps on the list view itself do
     * nothing.
     */
    @OnClick({R.id.linear_yellow_pages_start, R.id.linear_yellow_pages_stop, R.id.linear_yellow_pages_leixing, R.id.yellow_pages_list_xrv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linear_yellow_pages_start:
                toggleFilter(0);
                break;
            case R.id.linear_yellow_pages_stop:
                toggleFilter(1);
                break;
            case R.id.linear_yellow_pages_leixing:
                final String[] items = new String[]{"全部", "精品专线", "整车", "零担"};
                AlertDialog.Builder listDialog =
                        new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.YellowPagesDialog));
                // The second argument, -1, means no item is preselected, and which indexes items
                // directly: which 3 selects the last label and its type code, which 0 selects ""
                // for all types.
                listDialog.setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which 下标从0开始
                        if (items[which].equals("精品专线")) {
                            typeCode = "2fb6df11df354378acce500e9be5174c";
                        } else if (items[which].equals("整车")) {
                            typeCode = "69741cbfab7a46538499bb66db8b07c3";
                        } else if (items[which].equals("零担")) {
                            typeCode = "c3a37c7315434970bc6ac4418f4899ac";
                        } else if(items[which].equals("全部")) {
                            typeCode = "";
                        }
                        ((YellowPagesPresenter) presenter).setGoodsType(context,typeCode);
                        dialog.dismiss();
                    }
                });
                listDialog.create().show();
                break;
        }
    }

    /**
     * Two independent checks. Result code 111 for the start or stop request updates that filter;
     * RESULT_OK, which is -1 for any request, reloads the default list. A start pick returned with
     * 111 therefore filters without a default reload.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_START) {
            if (resultCode == 111) {
                // An empty or missing address is ignored, leaving the current filter and label as
                // they were.
                if (!TextUtils.isEmpty(data.getStringExtra("address"))) {
                    startAddress = data.getStringExtra("address");
                    startAreaCode = data.getStringExtra("areaCode");
                    // Failures while setting the label are swallowed so the presenter still
                    // receives the new code.
                    try {
                        txtYellowPagesStart.setText(startAddress);
                    } catch (Exception e) {

                    }
                    ((YellowPagesPresenter) presenter).setStartArea(context, startAreaCode);
                }
            }
        } else if (requestCode == REQUEST_CODE_STOP) {
            if (resultCode == 111) {
                if (!TextUtils.isEmpty(data.getStringExtra("address"))) {
                    stopAddress = data.getStringExtra("address");
                    stopAreaCode = data.getStringExtra("areaCode");
                    try {
                        txtYellowPagesStop.setText(stopAddress);
                    } catch (Exception e) {

                    }
                    ((YellowPagesPresenter) presenter).setEndArea(context, stopAreaCode);
                }
            }
        }
        if (resultCode == Activity.RESULT_OK) {
            loadDefaultList();
        }
    }

    private void loadDefaultList() {
        defaultLoader.loadList(context);
    }

    @Override
    public XRecyclerView getListView() {
        return yellowPagesListXrv;
    }

    /**
     * The selected item travels to the details screen as the "yellowpagesList" extra.
     */
    @Override
    public void showDetail(YellowPagesListEntity.ResultBean.DataBean data) {
        Intent yellowpagesDetail = new Intent(this, YellowPagesdetailsActivity.class);
        yellowpagesDetail.putExtra("yellowpagesList", data);
        startActivity(yellowpagesDetail);
    }

    /**
     * After the login check, loadTopCount is requested with "0"; handleTopCount is the method that
     * receives a YellowTopCount.
     */
    @Override
    public void onTopClick() {
        new MineNavigator().checkLogin(this);
        if (AppConstants.loginState.equals("1")) {
            topPresenter.loadTopCount(this, "0");
        }
    }

    @Override
    public void onPublishClick() {
        new MineNavigator().checkLogin(this);
        // Mode 2 of checkState is used for publishing, once the user is logged in.
        if (AppConstants.loginState.equals("1")) {
            ((YellowPagesPresenter) presenter).checkState(this,2);
        }
    }

    @Override
    public void setStatus(String status) {
        // Supplies the status that onPublishAction and handleTopCount branch on.
        this.topStatus = status;
    }

    @Override
    public void showReviewingDialog() {
        // Informational only: no confirm listener, so confirming just closes it.
        new ConfirmDialog(this)
                .setTitle("提示")
                .setMessage("您的信息正在审核中，请耐心等待")
                .setShowCancel(true)
                .show();
    }

    @Override
    public void showRejectedDialog() {
        // Confirming sends the user to the edit page to publish again.
        new ConfirmDialog(this)
                .setTitle("提示")
                .setMessage("您的信息审核失败，请重新编辑和发布")
                .setShowCancel(true)
                .setConfirmListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        openEditPage();
                    }
                })
                .show();
    }

    @Override
    public void showOfflineDialog() {
        new ConfirmDialog(this)
                .setTitle("提示")
                .setMessage("您的信息已下线，请重新发布")
                .setShowCancel(true)
                .setConfirmListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        openEditPage();
                    }
                })
                .show();
    }


    @Override
    public void showPages(YellowPages resourcePages) {
    }

    @Override
    public void hidePages(YellowPages resourcePages) {
    }

    /**
     * Rechecks login, then acts on the count. "0" opens the edit page. "1" branches on topStatus:
     * "0" sends the user to publish first; "1", "3" and "4" show the rejected, offline or
     * reviewing dialog; "2" opens the top page only when topState is not "0". Any other count, or
     * an empty topStatus, does nothing. Trace: count "1", topStatus "2", topState "1" opens
     * YellowTopActivity with flag 1 for REQUEST_CODE_TOP.
     */
    @Override
    public void handleTopCount(YellowTopCount count) {
//      处理置顶次数
        new MineNavigator().checkLogin(this);
        if (AppConstants.loginState.equals("1")) {
            if (count.getResult().getCount().equals("0")) {
                openEditPage();
            } else if (count.getResult().getCount().equals("1")) {
                if (TextUtils.isEmpty(topStatus)) {
                } else if (topStatus.equals("0")) {
                    showToast("请先发布信息");
                    startActivity(new Intent(this, YellowPageEditActivity.class));
                } else if (topStatus.equals("1")) {
                    showRejectedDialog();
                } else if (topStatus.equals("2")) {
                    if (!count.getResult().getTopState().equals("0")) {
                        Intent intent = new Intent(this, YellowTopActivity.class);
                        intent.putExtra("flag", 1);
                        startActivityForResult(intent, REQUEST_CODE_TOP);
                    } else {
                        showToast("您的信息已经是置顶状态");
                    }
                } else if (topStatus.equals("3")) {
                    showOfflineDialog();
                } else if (topStatus.equals("4")) {
                    showReviewingDialog();
                }
            }
        }
    }

    /**
     * The empty view and the list swap visibility, so exactly one of them shows.
     */
    @Override
    public void showEmptyView() {
        xrvLlNo.setVisibility(View.VISIBLE);
        yellowPagesListXrv.setVisibility(View.GONE);
    }

    @Override
    public void hideEmptyView() {
        xrvLlNo.setVisibility(View.GONE);
        yellowPagesListXrv.setVisibility(View.VISIBLE);
    }


    /**
     * Same status routing as handleTopCount, except status "2". There the three filter labels go
     * back to their placeholders and the type and both area codes are cleared. The list is then
     * requested from CityListPresenter for the current user.
     */
    @Override
    public void onPublishAction() {
        new MineNavigator().checkLogin(this);
        if (AppConstants.loginState.equals("1")) {
            if (topStatus.equals("0")) {
                showToast("请先发布信息");
                startActivity(new Intent(this, YellowPageEditActivity.class));
            } else if (topStatus.equals("1")) {
                showRejectedDialog();
            } else if (topStatus.equals("2")) {
                txtYellowPagesStart.setText("出发城市");
                txtYellowPagesStop.setText("终点城市");
                txtYellowPagesLeixing.setText("货物类型");
                typeCode = "";
                startAreaCode = "";
                stopAreaCode = "";
                listPresenter.load(UserUtils.getUserId(context));
            } else if (topStatus.equals("3")) {
                showOfflineDialog();
            } else if (topStatus.equals("4")) {
                showReviewingDialog();
            }
        }
    }

    @Override
    public void openEditPage() {
        startActivity(new Intent(this, YellowPageEditActivity.class));
    }

    @Override
    public void callHotline() {
        // Dials a fixed number through PhoneUtils.
        PhoneUtils.callPhone(this, "4001234567");
    }

    @Override
    public void loadFeaturedList() {
        ((YellowPagesPresenter) presenter).checkState(this,3);
    }


    /**
     * Hides the backdrop and both panels but leaves flList as it is; callers set it visible again
     * when the list should return.
     */
    public void hideFilterViews() {

        filterBackground.setVisibility(View.GONE);
        for (int i1 = 0; i1 < filterViews.size(); i1++) {
            filterViews.get(i1).setVisibility(View.GONE);
        }
    }

    public void toggleFilter(int index) {
        // The list is hidden while a panel is open. Tapping the open panel's header closes all panels, and
        // any other header opens just that panel with the backdrop. index must be 0 or 1.
        flList.setVisibility(View.GONE);
        // Trace: with panel 0 open, tapping the stop header gives index 1, which is not visible,
        // so both panels hide and only panel 1 and the backdrop show.
        if (filterViews.get(index).getVisibility() == View.VISIBLE) {
            hideFilterViews();
            flList.setVisibility(View.VISIBLE);
        } else {
            hideFilterViews();
            filterViews.get(index).setVisibility(View.VISIBLE);
            filterBackground.setVisibility(View.VISIBLE);
        }
    }
}
