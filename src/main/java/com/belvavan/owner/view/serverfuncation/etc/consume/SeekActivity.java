/*
 * Searches by plate number with paging. A search tap or pull-down restarts at page 1 in replace
 * mode, and a pull-up asks for the next page in append mode. Each request goes through the
 * presenter, which answers via sendWuzhangqiEntity or sendEntityError; these use pullType and
 * pageNo, set just before the request, to merge rows or undo the page step. The other
 * ETCActivityAble callbacks do nothing here.
 */
package com.belvavan.owner.view.serverfuncation.etc.consume;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belvavan.owner.MainActivity;
import com.belvavan.owner.R;
import com.belvavan.owner.adapter.WuzhangqiAdapter;
import com.belvavan.owner.entity.WuzhangqiInfo;
import com.belvavan.owner.presenter.serverfuncation.etc.SeekActivityPresenter;
import com.belvavan.owner.utils.SpUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 搜索: the company's ETC cards of every type whose plate number matches the text typed; a row
 * opens the card's month list, as on ETCActivity.
 */
@ContentView(R.layout.activity_seek)
public class SeekActivity extends MainActivity implements ETCActivityAble {
    @ViewInject(R.id.et_seek)
    private EditText et_seek;
    @ViewInject(R.id.list_seek)
    private PullToRefreshListView list_seek;
    private Context context;
    private SeekActivityPresenter seekActivityPresenter;
    private WuzhangqiAdapter wuzhangqiAdapter;
    private List<WuzhangqiInfo.ResultBean> seekInfoList = new ArrayList<>();
    /**
     * Stays null when no company id is stored.
     */
    private String companyid;//公司的id
    /**
     * Rows requested per page.
     */
    private int pageCount = 10;
    /**
     * One-based page requested next; it is stepped before the request and rolled back on error.
     */
    private int pageNo = 1;
    /**
     * 304 a new search or pull-down replaces the list, 305 pull-up appends the next page.
     */
    private int pullType = 304;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        x.view().inject(this);
        // Only a non-empty stored id replaces the null default.
        if (!TextUtils.isEmpty(SpUtils.getCompanyId(context, "companyId"))) {
            companyid = SpUtils.getCompanyId(context, "companyId");
        }
        seekActivityPresenter = new SeekActivityPresenter(context, this);
        wuzhangqiAdapter = new WuzhangqiAdapter(context, seekInfoList, this);
        list_seek.setAdapter(wuzhangqiAdapter);
        list_seek.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullType = 304;
                pageNo = 1;
                seek();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullType = 305;
                // Incremented before the request; sendEntityError steps it back if the request
                // fails.
                pageNo++;
                seek();
            }
        });
        list_seek.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, ETCmonthListActivity.class);
                // Click positions include the list's refresh header.
                intent.putExtra("infolist", (Serializable) seekInfoList.get(position - 1));
                startActivity(intent);
            }
        });
    }

    @Event(value = {R.id.img_back, R.id.tv_seek}, type = View.OnClickListener.class)
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_seek://搜索
                // An empty or blank plate sends no request.
                if (TextUtils.isEmpty(et_seek.getText().toString().trim())) {
                    showToast("请输入车牌号");
                    return;
                }
                // A new search replaces the rows, starting again from page 1.
                pullType = 304;
                pageNo = 1;
                seek();
                break;
        }
    }

    private void seek() {
        // Sends the company id, an empty second argument, the trimmed plate, the page size and the
        // page as strings. The box is read on every request, so a pull-up uses whatever text it
        // holds at that moment.
        seekActivityPresenter.getIds(companyid, "", et_seek.getText().toString().trim(), String.valueOf(pageCount), String.valueOf(pageNo));
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoadingCircle() {
        showLoading();
    }

    @Override
    public void hideLoadingCircle() {
        hideLoading();
    }

    @Override
    public void setUpdate() {

    }

    @Override
    public void sendWuzhangqiEntity(WuzhangqiInfo wuzhangqiInfo) {
        if (pullType == 304) {
            // Replace mode drops the earlier rows; append mode keeps them and adds the page.
            seekInfoList.clear();
        }
        seekInfoList.addAll(wuzhangqiInfo.getResult());
        // The toast appears only when nothing has been found at all; an empty later page after
        // earlier rows shows no toast.
        if (seekInfoList.isEmpty()) {
            showToast("没有找到该车牌号的ETC卡");
        }
        wuzhangqiAdapter.notifyDataSetChanged();
        // Ends the pull animation for both pull directions.
        list_seek.onRefreshComplete();
    }

    @Override
    public void sendYouzhangqiEntity(WuzhangqiInfo youzhangqiInfo) {

    }

    @Override
    public void sendXinyongkaEntity(WuzhangqiInfo xinyongkaInfo) {

    }

    @Override
    public void startActivity(String id) {

    }

    @Override
    public void sendEntityError() {
        // Undoes a failed pull-up: when page 3 fails, pageNo returns to 2, so the next pull-up
        // asks for page 3 again.
        if (pullType == 305 && pageNo > 1) {
            pageNo--;
        }
        // Ends the pull animation even on failure.
        list_seek.onRefreshComplete();
    }

    @Override
    public void setVoiture(int position) {

    }

    @Override
    public void setRefresh() {

    }
}
