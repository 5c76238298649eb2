/*
 * Shows the user's published trucks in a pull-to-refresh list that is paged through
 * PublishTruckListPresenter. init requests page 1, pull-down also reloads page 1, and pull-up asks
 * for the next page. The presenter answers through sendEntity or sendEntityError. pullType records
 * which kind of request is pending, so the response handler knows whether to replace or extend
 * publishtruckList, the list the adapter displays. Tapping a row opens PublishTruckDetailActivity
 * with that row's bean. The add button routes a new publish request through CheckAuthStateUtils.
 */
package com.belvavan.owner.view.publishtruck;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belvavan.owner.R;
import com.belvavan.owner.adapter.PublishTruckListAdapter;
import com.belvavan.owner.entity.PublishTruck;
import com.belvavan.owner.presenter.publishtruck.PublishTruckListPresenter;
import com.belvavan.owner.utils.CheckAuthStateUtils;
import com.belvavan.owner.utils.NumberUtils;
import com.belvavan.owner.utils.SpUtils;
import com.belvavan.owner.view.CallBackCoastAble;
import com.belvavan.owner.view.controls.ActionBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_publishtrucklist)
public class PublishTruckListFragment extends Fragment implements PublishTruckListFragmentAble {

    @ViewInject(R.id.img_add_publishtrucklist)
    private ImageView img_add_publishtrucklist;
    @ViewInject(R.id.title_publishtrucklist_bar)
    private ActionBar title_publishtruck_bar;
    @ViewInject(R.id.list_pull_publishtrucklist)
    private PullToRefreshListView list_pull_publishtrucklist;
    @ViewInject(R.id.rel_nocar)
    private RelativeLayout rel_nocar;
    private PublishTruckListPresenter publishTruckListPresenter;
    /**
     * Backing list handed to the adapter in init. It is only cleared and refilled in place, so the
     * adapter keeps seeing the same instance.
     */
    private List<PublishTruck.ResultBean> publishtruckList;
    /**
     * Holds the rows of the most recent response only; it is replaced on each sendEntity.
     */
    private List<PublishTruck.ResultBean> itempublishtruckList;
    private PublishTruckListAdapter publishTruckListAdapter;
    /**
     * Rows per page requested; pageNo below is the 1-based page last asked for.
     */
    private int pageCount = 5;
    private int pageNo = 1;
    /**
     * Decides how sendEntity merges a response: 304 and 306 replace the list, while 305 appends to
     * it. It starts at 304 so the first fetch from init replaces.
     */
    private int pullType = 304;
    private CallBackCoastAble callBackCoastAble;
    private ProgressDialog progressDialog = null;
    private Context context;
    private Activity activity;

    public PublishTruckListFragment() {
    }

    /**
     * The host passes context, activity and callback here. The no-argument constructor leaves them
     * null, and init() then takes the context from the host activity.
     */
    @SuppressLint("ValidFragment")
    public PublishTruckListFragment(Context context, Activity activity, CallBackCoastAble callBackCoastAble) {
        this.callBackCoastAble = callBackCoastAble;
        this.context = context;
        this.activity = activity;
    }

    /**
     * Public reload from page 1 in replace mode; it needs init to have run, because the presenter
     * is created there.
     */
    public void setUpdate() {
        pullType = 306;
        pageNo = 1;
        publishTruckListPresenter.getTruckList(context, SpUtils.getID(context, "personalid"), NumberUtils.intToString(pageNo), NumberUtils.intToString(pageCount));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // xUtils inflates the @ContentView layout, binds the @ViewInject fields and handles
        // @Event, then returns the root view.
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init must come before setListNear, which relies on the presenter and list fields that
        // init sets up.
        init();
        setListNear();
    }

    private void init() {
        if (context == null) {
            context = getActivity();
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("加载中....");
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        publishTruckListPresenter = new PublishTruckListPresenter(this);
        title_publishtruck_bar.setTxt_title("发布车源");
        title_publishtruck_bar.setImg_history(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, HistoryPublishTruckActivity.class);
                startActivity(intent);
            }
        });
        publishtruckList = new ArrayList<>();
        itempublishtruckList = new ArrayList<>();
        publishTruckListAdapter = new PublishTruckListAdapter(context, publishtruckList, this);
        list_pull_publishtrucklist.setAdapter(publishTruckListAdapter);
        // Kept hidden until a response arrives; sendEntity makes it visible again.
        list_pull_publishtrucklist.setVisibility(View.GONE);
        publishTruckListPresenter.getTruckList(context, SpUtils.getID(context, "personalid"), NumberUtils.intToString(pageNo), NumberUtils.intToString(pageCount));
    }

    /**
     * 设置列表的下拉刷新、上拉加载及条目点击
     */
    private void setListNear() {
        // BOTH enables pull-down refresh and pull-up paging on the same list.
        list_pull_publishtrucklist.setMode(PullToRefreshBase.Mode.BOTH);
        list_pull_publishtrucklist.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullType = 306;
                pageNo = 1;
                publishTruckListPresenter.getTruckList(context, SpUtils.getID(context, "personalid"), NumberUtils.intToString(pageNo), NumberUtils.intToString(pageCount));
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullType = 305;
                // The page is advanced before the request; sendEntityError steps it back if that
                // request fails.
                pageNo += 1;
                publishTruckListPresenter.getTruckList(context, SpUtils.getID(context, "personalid"), NumberUtils.intToString(pageNo), NumberUtils.intToString(pageCount));
            }
        });

        list_pull_publishtrucklist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent PuIntent = new Intent();
                PuIntent.setClass(context, PublishTruckDetailActivity.class);
                // Subtracts one because the click position counts one row before the data rows, so
                // position 1 maps to element 0.
                PuIntent.putExtra("publishtruckdetail", (Serializable) publishtruckList.get(position - 1));
                startActivity(PuIntent);
            }
        });
    }

    @Event(value = {R.id.img_add_publishtrucklist})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_add_publishtrucklist:
                // The list is shown and the empty view hidden before the publish screen is
                // launched.
                list_pull_publishtrucklist.setVisibility(View.VISIBLE);
                rel_nocar.setVisibility(View.GONE);
                Intent intent = new Intent();
                intent.setClass(context, PublishTruckActivity.class);
                intent.putExtra("state", "7");
                intent.putExtra("location", "publish");
                // The intent is passed to CheckAuthStateUtils together with the host activity and
                // -1, rather than started directly.
                CheckAuthStateUtils.checkAuthState(getActivity(), intent, -1);
                break;
        }
    }


    @Override
    public void showToast(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoadingCircle() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    @Override
    public void hideLoadingCircle() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void sendEntity(PublishTruck publishTruck) {
        list_pull_publishtrucklist.setVisibility(View.VISIBLE);
        itempublishtruckList = publishTruck.getResult();
        // Example: after pages 1 and 2 with five rows each, a pull-up that returns 3 rows leaves
        // 13, while a pull-down returning 5 leaves just those 5.
        switch (pullType) {
            case 304:
                //加载所有
                publishtruckList.clear();
                publishtruckList.addAll(itempublishtruckList);
                break;
            case 305:
                //上拉加载
                publishtruckList.addAll(itempublishtruckList);
                break;
            case 306:
                //下拉刷新
                publishtruckList.clear();
                publishtruckList.addAll(itempublishtruckList);
                break;
        }
        // The empty view follows the merged list, so a replace that returns zero rows shows it
        // even if rows were on screen before.
        if (publishtruckList.size() > 0) {
            rel_nocar.setVisibility(View.GONE);
        } else {
            rel_nocar.setVisibility(View.VISIBLE);
        }
        publishTruckListAdapter.notifyDataSetChanged();
        // Ends the pull indicator in both the success path and the error path.
        list_pull_publishtrucklist.onRefreshComplete();
    }

    @Override
    public void sendEntityError() {
        // A failure on page 1 shows the empty view, whichever kind of request failed.
        if (pageNo == 1) {
            rel_nocar.setVisibility(View.VISIBLE);
        }
        switch (pullType) {
            case 304:
                //加载所有
                if (pageNo == 1) {
                    publishtruckList.clear();
                }
                break;
            case 305:
                //上拉加载
                if (pageNo > 1) {
                    pageNo -= 1;
                }
                break;
            case 306:
                //下拉刷新
                if (pageNo == 1) {
                    publishtruckList.clear();
                }
                break;
        }
        publishTruckListAdapter.notifyDataSetChanged();
        list_pull_publishtrucklist.onRefreshComplete();
    }

    @Override
    public void setSelectCar(int position) {
        Intent SGIntent = new Intent();
        SGIntent.setClass(context, SelectGoodsActivity.class);
        // Here position indexes publishtruckList directly, with no minus one. It comes from the
        // adapter, which received this fragment as its callback.
        SGIntent.putExtra("publishcarid", publishtruckList.get(position).getPublishCarId());
        startActivity(SGIntent);
    }
}
