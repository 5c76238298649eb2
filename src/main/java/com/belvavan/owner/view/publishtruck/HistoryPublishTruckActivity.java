/*
 * Shows the current user's past truck publications as a paged pull-to-refresh list, and opens a
 * detail screen for a tapped row. onCreate injects the views, then builds the presenter, list and
 * adapter and requests page 1, then wires the pull and click listeners. Each request records why
 * it was made in pullType and which page it asked for in pageNo. The presenter holds this activity
 * as its view and answers through sendEntity or sendEntityError, which read pullType to decide
 * whether to replace the list, append to it or step the page back. historypublishtruckList is the
 * only list the adapter renders, so it is changed in place and never reassigned.
 */
package com.belvavan.owner.view.publishtruck;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belvavan.owner.MainActivity;
import com.belvavan.owner.R;
import com.belvavan.owner.adapter.HistoryPublishTruckAdapter;
import com.belvavan.owner.entity.PublishTruck;
import com.belvavan.owner.presenter.publishtruck.HistoryPublishTruckPresenter;
import com.belvavan.owner.utils.NumberUtils;
import com.belvavan.owner.utils.SpUtils;
import com.belvavan.owner.view.controls.ActionBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_historypublish)
public class HistoryPublishTruckActivity extends MainActivity implements HistoryPublishTruckActivityAble {

    private Context context;
    @ViewInject(R.id.title_historypublish_bar)
    private ActionBar title_historypublish_bar;
    //下拉类别
    private int pageCount = 5;
    /**
     * Page to request, starting at 1: pulling up increments it before the request, pulling down
     * resets it to 1, and a failed pull-up decrements it, each request asking for pageCount rows.
     */
    private int pageNo = 1;
    /**
     * It keeps its last value between requests, so each response is handled according to the most
     * recent pull.
     */
    private int pullType = 304;//[305]-上拉 [306]-下拉 [304]-获取历史数据
    @ViewInject(R.id.list_pull_historypublish)
    private PullToRefreshListView list_pull_historypublish;

    private HistoryPublishTruckAdapter historyPublishTruckAdapter;

    private HistoryPublishTruckPresenter historyPublishTruckPresenter;
    /**
     * The same instance the adapter was built with, so it is only cleared and refilled.
     */
    private List<PublishTruck.ResultBean> historypublishtruckList;
    /**
     * Holds just the rows of the latest response before they are merged into
     * historypublishtruckList.
     */
    private List<PublishTruck.ResultBean> itemhistorypublishtruckList;

    private ProgressDialog progressDialog = null;//请求显示框

    @ViewInject(R.id.rel_history_zanwushuju)
    private RelativeLayout rel_history_zanwushuju;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // xUtils fills the @ViewInject fields here, so this must run before init(), which uses the
        // action bar and list.
        x.view().inject(this);
        init();
        setListNear();
    }

    private void init() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("加载中....");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }
        historyPublishTruckPresenter = new HistoryPublishTruckPresenter(this);
        historypublishtruckList = new ArrayList<>();
        itemhistorypublishtruckList = new ArrayList<>();
        historyPublishTruckAdapter = new HistoryPublishTruckAdapter(context, historypublishtruckList);
        list_pull_historypublish.setAdapter(historyPublishTruckAdapter);
        title_historypublish_bar.setTxt_title("历史记录");
        title_historypublish_bar.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The first load asks for page 1 while pullType is still 304, so its response replaces the
        // empty list.
        historyPublishTruckPresenter.getHistory(
                context,
                SpUtils.getID(context, "personalid"),
                NumberUtils.intToString(pageNo),
                NumberUtils.intToString(pageCount));
    }

    private void setListNear() {
        // BOTH enables pull-down, which reloads from page 1, and pull-up, which fetches the next
        // page.
        list_pull_historypublish.setMode(PullToRefreshBase.Mode.BOTH);
        list_pull_historypublish.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullType = 306;
                pageNo = 1;
                historyPublishTruckPresenter.getHistory(
                        context,
                        SpUtils.getID(context, "personalid"),
                        NumberUtils.intToString(pageNo),
                        NumberUtils.intToString(pageCount));
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullType = 305;
                // The page advances before the request; if it fails, sendEntityError steps it back
                // so the next pull retries the same page.
                pageNo++;
                historyPublishTruckPresenter.getHistory(
                        context,
                        SpUtils.getID(context, "personalid"),
                        NumberUtils.intToString(pageNo),
                        NumberUtils.intToString(pageCount));
            }
        });

        list_pull_historypublish.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent PuIntent = new Intent();
                PuIntent.setClass(HistoryPublishTruckActivity.this, HistoryPublishTruckDetailActivity.class);
                // Clicked positions are one greater than the list index, so position 1 opens
                // historypublishtruckList.get(0); the row travels as a Serializable extra the
                // detail screen reads under the same key.
                PuIntent.putExtra("publishtruckdetail", (Serializable) historypublishtruckList.get(position - 1));
                startActivity(PuIntent);
            }
        });
    }

    @Override
    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoadingCircle() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    @Override
    public void hideLoadingCircle() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public void sendEntity(PublishTruck publishTruck) {
        // Both views are reset first, and the empty-data view is decided again from the merged
        // list size below.
        list_pull_historypublish.setVisibility(View.VISIBLE);
        rel_history_zanwushuju.setVisibility(View.GONE);
        itemhistorypublishtruckList = publishTruck.getResult();
        // 304 and 306 replace the list with the new page while 305 appends it; e.g. 5 rows shown
        // plus a 5-row pull-up response gives 10, while a 5-row pull-down response leaves 5.
        switch (pullType) {
            case 304:
                historypublishtruckList.clear();
                historypublishtruckList.addAll(itemhistorypublishtruckList);
                break;
            case 305:
                historypublishtruckList.addAll(itemhistorypublishtruckList);
                break;
            case 306:
                historypublishtruckList.clear();
                historypublishtruckList.addAll(itemhistorypublishtruckList);
                break;
            default:
                break;
        }
        if (historypublishtruckList.size()>0){
            rel_history_zanwushuju.setVisibility(View.GONE);
        }else {
            rel_history_zanwushuju.setVisibility(View.VISIBLE);
        }
        historyPublishTruckAdapter.notifyDataSetChanged();
        // Ends the pull indicator; the error path does the same so the list never stays stuck
        // refreshing.
        list_pull_historypublish.onRefreshComplete();
    }

    @Override
    public void sendEntityError() {
        if (pageNo == 1) {

        }
        // Initial or pull-down failures on page 1 empty the list so the empty view shows; a failed
        // pull-up undoes its increment (e.g. 3 back to 2) but keeps the rows already loaded.
        switch (pullType) {
            case 304:
                if (pageNo == 1) {
                    historypublishtruckList.clear();
                }
                break;
            case 305:
                if (pageNo > 1) {
                    pageNo--;
                }

                break;
            case 306:
                if (pageNo == 1) {
                    historypublishtruckList.clear();
                }

                break;
            default:
                break;
        }
        if (historypublishtruckList.size()>0){
            rel_history_zanwushuju.setVisibility(View.GONE);
        }else {
            rel_history_zanwushuju.setVisibility(View.VISIBLE);
        }
        historyPublishTruckAdapter.notifyDataSetChanged();
        list_pull_historypublish.onRefreshComplete();
    }
}
