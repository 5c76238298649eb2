/*
 * Lists the dispatched tasks for the stored personal id in a pull-to-refresh list and opens
 * MyTaskDemandActivity for a tapped row. init builds the loading dialog, the adapter over
 * selecttruckList and the presenter, installs the listeners, and then requests page 1. Results
 * come back through the MyTaskListActivityAble callbacks. sendEntity merges a page into
 * selecttruckList according to pullType. sendEntityError ends the refresh and undoes a failed page
 * advance. pullType, pageNo and both lists are state shared between the pull handlers and these
 * callbacks.
 */
package com.belvavan.owner.view.mine.mytask;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belvavan.owner.MainActivity;
import com.belvavan.owner.R;
import com.belvavan.owner.adapter.MyTaskAdapter;
import com.belvavan.owner.entity.MyTaskinfo;
import com.belvavan.owner.presenter.mine.MyTaskListActivityPresenter;
import com.belvavan.owner.utils.SpUtils;
import com.belvavan.owner.view.controls.ActionBar;
import com.belvavan.owner.view.mine.MyTaskListActivityAble;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_my_task_list)
public class MyTaskListActivity extends MainActivity implements MyTaskListActivityAble {
    private Context context;
    //标题栏
    @ViewInject(R.id.title_my_task)
    private ActionBar title_my_task;
    //下拉刷新
    @ViewInject(R.id.list_pull_my_task)
    private PullToRefreshListView list_pull_my_task;
    //适配
    private MyTaskAdapter myTaskAdapter;
    //实体类
    private List<MyTaskinfo.ResultBean> selecttruckList;
    //实体类
    private List<MyTaskinfo.ResultBean> itemselecttruckList;
    /**
     * Page size sent with every request; pageNo starts at 1 and is the only paging cursor.
     */
    private int pageCount=5;
    private int pageNo=1;
    private String vehicleid;
    private String goodsId;
    private MyTaskListActivityPresenter myTaskListActivityPresenter;
    /**
     * Marks which request is in flight: 304 is the initial load, 305 is a pull-up for the next
     * page, 306 is a pull-down reload. sendEntity and sendEntityError branch on it, so it must be
     * set before each request.
     */
    private int pullType=304;
    private ProgressDialog progressDialog = null;
    @ViewInject(R.id.rel_my_task)
    private RelativeLayout rel_my_task;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context=this;
        x.view().inject(this);
        init();
    }
    private void init(){
        // Not cancelable, so the dialog stays up until hideLoadingCircle dismisses it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("加载中....");
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        title_my_task.setTxt_title("我的派单");
        title_my_task.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        selecttruckList = new ArrayList<>();
        itemselecttruckList = new ArrayList<>();
        myTaskAdapter = new MyTaskAdapter(context, selecttruckList, this);
        list_pull_my_task.setAdapter(myTaskAdapter);
        myTaskListActivityPresenter=new MyTaskListActivityPresenter(this);
        setListen();
        myTaskListActivityPresenter.getMytaskDemand(context,SpUtils.getID(context,"personalid"),String.valueOf(pageNo),String.valueOf(pageCount));
    }
    private void setListen(){
        // BOTH enables both directions: pull-down reloads the list and pull-up fetches the next
        // page.
        list_pull_my_task.setMode(PullToRefreshBase.Mode.BOTH);
        list_pull_my_task.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Back to page 1; for 306, sendEntity clears selecttruckList before adding, so the
                // rows are replaced rather than appended.
                pullType=306;
                itemselecttruckList.clear();
                pageNo=1;
                myTaskListActivityPresenter.getMytaskDemand(context,SpUtils.getID(context,"personalid"),String.valueOf(pageNo),String.valueOf(pageCount));
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullType=305;
                itemselecttruckList.clear();
                // Moves forward one page, for example from 1 to 2. sendEntity appends the result,
                // and sendEntityError steps back to 1 if the request fails.
                pageNo += 1;
                myTaskListActivityPresenter.getMytaskDemand(context,SpUtils.getID(context,"personalid"),String.valueOf(pageNo),String.valueOf(pageCount));
            }
        });
        list_pull_my_task.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MyTaskListActivity.this, MyTaskDemandActivity.class);
                // The list's first position is taken by its header, so one is subtracted: a tap at
                // position 1 sends element 0 of selecttruckList as the "name" extra.
                intent.putExtra("name", (Serializable) selecttruckList.get(position-1));
                startActivity(intent);
            }
        });
    }
    @Override
    public void showToast(String text) {}
    @Override
    public void sendEntity(MyTaskinfo myTaskinfo) {
        // The page's rows replace itemselecttruckList, so the earlier clear() in the pull handlers
        // only acted on the previous page's list.
        itemselecttruckList=myTaskinfo.getResult();
        switch (pullType){
            case 304:
                // The initial load and a pull-up both append; with pageCount 5, a reply of five
                // rows after two loaded pages grows ten rows to fifteen.
                selecttruckList.addAll(itemselecttruckList);
                break;
            case 305:
                selecttruckList.addAll(itemselecttruckList);
                break;
            case 306:
                selecttruckList.clear();
                selecttruckList.addAll(itemselecttruckList);
                break;
        }
        // rel_my_task is shown only when no rows remain after merging, and hidden otherwise.
        if(selecttruckList.size()>0){
            rel_my_task.setVisibility(View.GONE);
        }else{
            rel_my_task.setVisibility(View.VISIBLE);
        }
        myTaskAdapter.notifyDataSetChanged();
        // Stops the pull indicator for either direction once the rows are merged.
        list_pull_my_task.onRefreshComplete();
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
    public void setRefresh() {
        // Reinstalls the mode and listeners; the setters replace the ones set in init.
        setListen();
    }
    @Override
    public void sendEntityError() {
        // Rolling back keeps pageNo at the last page received, so the next pull-up asks for the
        // failed page again. A failed pull-down leaves pageNo at 1.
        if (pullType == 305) {
            pageNo -= 1;
        }
        myTaskAdapter.notifyDataSetChanged();
        list_pull_my_task.onRefreshComplete();
    }
    @Override
    public void setVoiture(int position) {

    }
    @Override
    public void getTruckgoid(String truckgoid) {

    }
}
