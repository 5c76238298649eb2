/*
 * Shows a paged, filterable list of logistics listings and runs the menu for publishing, pinning
 * and refreshing the user's own listing. When coarse location is granted, the first load waits for
 * a location lookup; otherwise it starts at once. Later loads come from filter changes, pull
 * gestures and returns from other screens, and each sets pageNo and pullType before getInfo asks
 * the presenter. The presenter answers through sendEntity, which merges rows into the list the
 * adapter shows, and through getState, which stores the publish state that setTop and the menu
 * callbacks branch on.
 */
package com.belvavan.owner.view.serverfuncation.yellowpages;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belvavan.owner.MainActivity;
import com.belvavan.owner.R;
import com.belvavan.owner.adapter.YellowPagesAdapter;
import com.belvavan.owner.entity.YellowPages;
import com.belvavan.owner.entity.YellowTopCount;
import com.belvavan.owner.presenter.serverfuncation.yellowpages.YellowPagesPresenter;
import com.belvavan.owner.presenter.serverfuncation.yellowpages.YellowPagesRefreshPresenter;
import com.belvavan.owner.utils.BaiduGPSManager;
import com.belvavan.owner.utils.JsonAddress;
import com.belvavan.owner.utils.PhoneUtils;
import com.belvavan.owner.utils.SpUtils;
import com.belvavan.owner.view.controls.ActionBar;
import com.belvavan.owner.view.controls.MyDialog;
import com.belvavan.owner.view.controls.YellowListener;
import com.belvavan.owner.view.controls.YellowopagesDialong;
import com.belvavan.owner.view.forgoods.ProvinceActivity;
import com.belvavan.owner.view.serverfuncation.yellowpages.edit.YellowPageEditActivity;
import com.belvavan.owner.view.serverfuncation.yellowpages.top.YellowTopActivity;
import com.belvavan.owner.view.serverfuncation.yellowpages.top.YellowTopCountPresenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_yellow_pages)
public class YellowPagesActivity extends MainActivity implements YellowPagesActivityAble, YellowListener {

    @ViewInject(R.id.title_yellow_pages)
    private ActionBar title_yellow_pages;

    @ViewInject(R.id.linear_yellow_pages_start)
    private LinearLayout linear_yellow_pages_start;
    @ViewInject(R.id.linear_yellow_pages_stop)
    private LinearLayout linear_yellow_pages_stop;
    @ViewInject(R.id.linear_yellow_pages_leixing)
    private LinearLayout linear_yellow_pages_leixing;

    @ViewInject(R.id.txt_yellow_pages_start)
    private TextView txt_yellow_pages_start;
    @ViewInject(R.id.txt_yellow_pages_stop)
    private TextView txt_yellow_pages_stop;
    @ViewInject(R.id.txt_yellow_pages_leixing)
    private TextView txt_yellow_pages_leixing;

    @ViewInject(R.id.list_pull_yellow_pages)
    private PullToRefreshListView list_pull_yellow_pages;

    /**
     * Page size sent with every request. pageNo starts at 1 and grows by one per pull-up, so two
     * pull-ups request page 3.
     */
    private int pageCount = 10;
    private int pageNo = 1;

    /**
     * Backing list of the adapter. It is only changed in place with clear and addAll because the
     * adapter holds this same reference, so reassigning it would leave the screen showing the old
     * list.
     */
    private List<YellowPages.ResultBean.DataBean> yellowpagesList;
    /**
     * Holds only the data of the latest response and is reassigned on each callback.
     */
    private List<YellowPages.ResultBean.DataBean> itemyellowpagesList;
    private YellowPagesPresenter yellowPagesPresenter;

    private YellowPagesAdapter yellowPagesAdapter;

    /**
     * Shares the value 11 with REQUEST_CODE_STARING, so a result from the editor enters the
     * start-city branch of onActivityResult, which acts only on result code 111 with a non-empty
     * address.
     */
    private final static int REQUEST_CODE = 11;
    private final static int REQUEST_CODE_STARING = 11;
    private final static int REQUEST_CODE_STOPING = 22;
    private final static int REQUEST_CODE_CARMODEL = 33;

    /**
     * Tells sendEntity how to merge the next response: 304 (first load or filter change) and 306
     * (pull-down) replace the list, and 305 (pull-up) appends to it. It starts at 304 so the first
     * load replaces.
     */
    private int pullType = 304;
    private String starting;
    private String destination;
    private String load;
    private String trucklenght;
    private String type;
    private ProgressDialog progressDialog = null;
    private YellowopagesDialong yellowopagesDialong;
    private YellowTopCountPresenter yellowTopCountPresenter;
    private String scutcheon;
    private String address;
    private Context context;
    private BaiduGPSManager baiduGPSManager;
    /**
     * Area codes used as origin and destination filters. They are null until set by the location
     * lookup or the city picker, and ll_refresh resets them to empty.
     */
    private String startcode;
    private String stopingcode;
    private JsonAddress jsonAddress;
    /**
     * Publish state of the user's own listing. "0" leads to the editor, "1" to the review-failed
     * dialog, "2" to pin-to-top or refresh, "3" to the offline dialog and "4" to the under-review
     * dialog. "-1", held until the presenter calls getState, matches none of them.
     */
    private String state = "-1";
    private YellowPagesRefreshPresenter yellowPagesRefresh;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before init, which builds the progress dialog, presenters and adapter from
        // it.
        context = this;
        x.view().inject(this);
        init();
        // Without coarse location the list loads immediately with no start code, so results are
        // not filtered by origin.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {// 没有定位权限，不定位直接加载
            title_yellow_pages.setTxt_dingwei("未知位置");
            txt_yellow_pages_start.setText("出发城市");
            getInfo();
        } else {
            jsonAddress = new JsonAddress();
            baiduGPSManager = new BaiduGPSManager(context);
            // The location callback below does the first load, so the list stays empty until a fix
            // or a failure arrives.
            baiduGPSManager.startBaiduGPS(0);
            baiduGPSManager.setOnLocateListener(new BaiduGPSManager.OnLocateListener() {
                @Override
                public void onSucceed(final BDLocation bdLocation, String add) {
                    address = add;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Maps the located address to an area code. The address is shown
                                // only when a non-empty code was found, but the list loads in
                                // every case, even when the lookup throws.
                                startcode = jsonAddress.JsonId(context, address);
                                if (startcode.equals("")) {
                                    title_yellow_pages.setTxt_dingwei("未知位置");
                                    txt_yellow_pages_start.setText("出发城市");
                                } else {
                                    txt_yellow_pages_start.setText(address);
                                    title_yellow_pages.setTxt_dingwei(address);
                                }
                                getInfo();
                            } catch (Exception e) {
                                title_yellow_pages.setTxt_dingwei("未知位置");
                                getInfo();
                            }
                            // Stops after the first callback, so location is resolved once per
                            // creation of the screen.
                            baiduGPSManager.stopBaiduGPS();
                        }
                    });
                }

                @Override
                public void onFailed(String ee) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            title_yellow_pages.setTxt_dingwei("未知位置");
                            txt_yellow_pages_start.setText("出发城市");
                            getInfo();
                            baiduGPSManager.stopBaiduGPS();
                        }
                    });
                }
            });
        }

    }

    @Override
    protected void onDestroy() {
        // The manager exists only when permission was granted; stopping it here covers leaving
        // before any location callback arrived.
        if (baiduGPSManager != null) {
            baiduGPSManager.stopBaiduGPS();
        }
        super.onDestroy();
    }

    /**
     * 初始化
     */
    private void init() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("加载中....");
            // Not cancelable, so it stays up until hideLoadingCircle dismisses it.
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }
        /**
         * 标题栏
         */
        title_yellow_pages.setTxt_back("物流资讯");
        title_yellow_pages.setLl_vertical(View.VISIBLE);
        title_yellow_pages.setImg_dian(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                yellowopagesDialong.show();
            }
        });
        // Created after the click listener that shows it, which works because that listener runs
        // only on a later tap.
        yellowopagesDialong = new YellowopagesDialong(context);
        yellowopagesDialong.setYellowListener(this);
        title_yellow_pages.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        yellowpagesList = new ArrayList<>();
        itemyellowpagesList = new ArrayList<>();
        yellowPagesPresenter = new YellowPagesPresenter(this, context);
        yellowPagesRefresh = new YellowPagesRefreshPresenter(this,context);
        yellowTopCountPresenter = new YellowTopCountPresenter(this);
        yellowPagesAdapter = new YellowPagesAdapter(context, yellowpagesList);
        list_pull_yellow_pages.setAdapter(yellowPagesAdapter);
        setListNear();
        // Fetches the publish state early so setTop and the menu actions have a value to branch
        // on. The second argument differs per caller: 0 here, 1 after a RESULT_OK return and 2
        // from ll_publish.
        yellowPagesPresenter.getState(this,0);

    }

    private void getInfo() {
        // Sends the current filters with page size and page number, passing null or empty codes
        // and type unchanged; the first two arguments are fixed.
        yellowPagesPresenter.getIds("0",
                "",
                startcode, stopingcode, type, String.valueOf(pageCount), String.valueOf(pageNo));

    }


    @Event(value = {R.id.linear_yellow_pages_start,
            R.id.linear_yellow_pages_stop,
            R.id.linear_yellow_pages_leixing})
    private void onClick(View v) {

        switch (v.getId()) {
            case R.id.linear_yellow_pages_start:
                Intent originIntent = new Intent(this, ProvinceActivity.class);
                originIntent.putExtra("flag", 1);
                startActivityForResult(originIntent, REQUEST_CODE_STARING);
                break;
            case R.id.linear_yellow_pages_stop:
                Intent destinationIntent = new Intent(this, ProvinceActivity.class);
                destinationIntent.putExtra("flag", 1);
                startActivityForResult(destinationIntent, REQUEST_CODE_STOPING);
                break;
            case R.id.linear_yellow_pages_leixing:
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.YellowPagesDialog);
                // The chosen label is matched by its text to pick the type id, so changing a label
                // also means changing its matching branch below.
                final String[] cities = {"全部", "精品专线", "整车", "零担"};
                builder.setItems(cities, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (cities[which].equals("精品专线")) {
                            // Each named category maps to a fixed identifier sent as the type
                            // filter, and the first entry clears the filter with an empty string.
                            type = "2fb6df11df354378acce500e9be5174c";
                        } else
                            if (cities[which].equals("整车")) {
                            type = "69741cbfab7a46538499bb66db8b07c3";
                        } else
                            if (cities[which].equals("零担")) {
                            type = "c3a37c7315434970bc6ac4418f4899ac";
                        } else
                            if (cities[which].equals("全部")) {
                            type = "";
                        }

                        // Any new filter restarts at page 1 in replace mode, so rows from the old
                        // filter are not kept.
                        pageNo = 1;
                        pullType = 304;
                        getInfo();
                        txt_yellow_pages_leixing.setText(cities[which]);
                    }
                });
                builder.show();
                break;
        }
    }

    /**
     * 下拉刷新、加载、点击
     */

    private void setListNear() {
        // BOTH enables pull-down, which reloads page 1 and replaces the list, and pull-up, which
        // fetches the next page and appends it.
        list_pull_yellow_pages.setMode(PullToRefreshBase.Mode.BOTH);
        list_pull_yellow_pages.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullType = 306;
                pageNo = 1;
                getInfo();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullType = 305;
                // After the first page, one pull-up requests page 2, and sendEntity appends its
                // rows after the first ten.
                pageNo = pageNo + 1;
                getInfo();
            }
        });
        list_pull_yellow_pages.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent;
                intent = new Intent(YellowPagesActivity.this, YellowPagesdetailsActivity.class);
                // The position counts the header row the pull-to-refresh list places at the top,
                // so row position 1 maps to list index 0.
                intent.putExtra("yellowpagesList", (Serializable) yellowpagesList.get(position - 1));
                startActivity(intent);
            }
        });

    }


    /**
     * 返回数据
     *
     * @param text
     */

    @Override
    public void showToast(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void sendEntity(YellowPages yellowPages) {
        // Expects a response that carries a result with a data list.
        itemyellowpagesList = yellowPages.getResult().getData();
        // Any other pullType leaves the list unchanged but still ends the pull animation below.
        switch (pullType) {
            case 305:
                yellowpagesList.addAll(itemyellowpagesList);
                break;
            case 306:
                yellowpagesList.clear();
                yellowpagesList.addAll(itemyellowpagesList);
                break;
            case 304:
                yellowpagesList.clear();
                yellowpagesList.addAll(itemyellowpagesList);
                break;
        }
        list_pull_yellow_pages.onRefreshComplete();
        yellowPagesAdapter.notifyDataSetChanged();
    }

    @Override
    public void sendEntityinfo(YellowPages yellowPages) {
        itemyellowpagesList = yellowPages.getResult().getData();
        // Always appends, whatever pullType holds.
        yellowpagesList.addAll(itemyellowpagesList);
        list_pull_yellow_pages.onRefreshComplete();
        yellowPagesAdapter.notifyDataSetChanged();
    }

    @Override
    public void sendEntityError() {

    }

    @Override
    public void showLoadingCircle() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    @Override
    public void hideLoadingCircle() {
        // The isShowing check keeps a hide call from dismissing a dialog that was never shown.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * 接收返回的值
     */

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_STARING) {
            // The city picker reports a choice with result code 111 and the extras address and
            // areaCode. An empty address leaves the filters and list as they were.
            if (resultCode == 111) {
                if (!TextUtils.isEmpty(data.getStringExtra("address"))) {
                    starting = data.getStringExtra("address");
                    startcode = data.getStringExtra("areaCode");
                    try {
                        txt_yellow_pages_start.setText(starting);
                    } catch (Exception e) {

                    }
                    pageNo = 1;
                    pullType = 304;
                    getInfo();

                }
            }
        } else if (requestCode == REQUEST_CODE_STOPING) {
            if (resultCode == 111) {
                if (!TextUtils.isEmpty(data.getStringExtra("address"))) {
                    destination = data.getStringExtra("address");
                    stopingcode = data.getStringExtra("areaCode");
                    try {
                        txt_yellow_pages_stop.setText(destination);
                    } catch (Exception e) {

                    }
                    pageNo = 1;
                    pullType = 304;
                    getInfo();
                }
            }
        }
        // RESULT_OK, as returned by the editor or pin-to-top screens, reloads the list and
        // re-reads the publish state, which may have changed.
        if (resultCode == RESULT_OK) {
            pageNo = 1;
            pullType = 304;
            getInfo();
            yellowPagesPresenter.getState(this,1);
        }

    }


    /**
     * 对话框接口回调
     */
    @Override
    public void setTop(YellowTopCount yellowTopCount) {
        // Count "0" opens the editor; "1" branches on the stored publish state; any other count
        // does nothing.
        if (yellowTopCount.getResult().getCount().equals("0")) {
            startYellowPageEdit();
        } else if (yellowTopCount.getResult().getCount().equals("1")) {
            if (!TextUtils.isEmpty(state)) {
                if (state.equals("0")) {
                    showToast("请先发布信息");
                    // Started without a result request, so returning from here does not trigger
                    // the RESULT_OK reload that startYellowPageEdit gets.
                    Intent intent = new Intent(this, YellowPageEditActivity.class);
                    startActivity(intent);
                } else if (state.equals("1")) {
                    showReviewFailed();
                } else if (state.equals("2")) {
                    // A topState of "0" leads to the already-pinned toast. Any other value opens
                    // the pin-to-top screen with flag 1.
                    if (!yellowTopCount.getResult().getTopState().equals("0")) {
                        Intent intent = new Intent(this, YellowTopActivity.class);
                        intent.putExtra("flag", 1);
                        startActivity(intent);
                    } else {
                        showToast("您的信息已经是置顶状态");
                    }

                } else if (state.equals("3")) {
                    showOffline();
                } else if (state.equals("4")) {
                    showUnderReview();
                }
            }
        }
    }

    @Override
    public void showUnderReview() {
        new MyDialog(this)
                .setTitle("提示")
                .setInfo("您的信息正在审核中，请耐心等待")
                .setAButton(true)
                .show();
    }

    @Override
    public void showReviewFailed() {
        new MyDialog(this)
                .setTitle("提示")
                .setInfo("您的信息审核失败，请重新编辑和发布")
                .setAButton(true)
                .setOnOkTVClickListener(new MyDialog.OnOkTVClickListener() {
                    @Override
                    public void onOkTVClick() {
                        startYellowPageEdit();
                    }
                })
                .show();
    }

    @Override
    public void startYellowPageEdit() {
        Intent intent = new Intent(this, YellowPageEditActivity.class);
        // Started for a result so that a RESULT_OK return reloads the list and re-reads the
        // publish state.
        startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void showOffline() {
        new MyDialog(this)
                .setTitle("提示")
                .setInfo("您的信息已下线，请重新发布")
                .setAButton(true)
                .setOnOkTVClickListener(new MyDialog.OnOkTVClickListener() {
                    @Override
                    public void onOkTVClick() {
                        startYellowPageEdit();
                    }
                })
                .show();
    }

    @Override
    public void getState(String statee) {
        state = statee;
    }

    @Override
    public void ll_stick() {
        // The presenter answers through setTop, which picks the next screen from the count and the
        // stored state.
        yellowTopCountPresenter.topCount(context, "0");
    }

    @Override
    public void ll_publish() {
        yellowPagesPresenter.getState(this,2);
    }

    @Override
    public void ll_service() {//客服热线
        PhoneUtils.getPhonePost(this, "4001234567");
    }

    @Override
    public void ll_refresh() {
        // "-1", the value held before the presenter replies, matches no branch, so a tap at that
        // point does nothing.
        if (state.equals("0")) {
            showToast("请先发布信息");
            Intent intent = new Intent(this, YellowPageEditActivity.class);
            startActivity(intent);
        } else if (state.equals("1")) {
            showReviewFailed();
        } else if (state.equals("2")) {
            // Resets every filter label and code so the list is no longer filtered, then empties
            // the list before asking the refresh presenter with the stored personal id.
            txt_yellow_pages_start.setText("出发城市");
            txt_yellow_pages_stop.setText("终点城市");
            txt_yellow_pages_leixing.setText("货物类型");
            type = "";
            startcode = "";
            stopingcode = "";
            itemyellowpagesList.clear();
            yellowpagesList.clear();
            list_pull_yellow_pages.onRefreshComplete();
            yellowPagesAdapter.notifyDataSetChanged();
            yellowPagesRefresh.getcardid(SpUtils.getID(context, "personalid"));
        } else if (state.equals("3")) {
            showOffline();
        } else if (state.equals("4")) {
            showUnderReview();
        }
    }
}
