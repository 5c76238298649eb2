/*
 * Shows a paged, pull-to-refresh list of duty items fetched through MyDutyActivityPresenter, keyed
 * by the id SpUtils returns for "sjid". onCreate injects the views and calls init, which builds
 * the dialog, adapter and presenter, wires the listeners in setListen and requests page 1. Each
 * pull sets pullType and pageNo before asking for data again; sendEntity then merges the result
 * into selecttruckList according to pullType. sendEntityError rolls back a failed page advance,
 * and tapping an item opens MyDutyDemandActivity with that item.
 */
package com.belvavan.owner.view.mine;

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
import com.belvavan.owner.adapter.MyDutyAdapter;
import com.belvavan.owner.entity.MyDutyinfo;
import com.belvavan.owner.presenter.mine.MyDutyActivityPresenter;
import com.belvavan.owner.utils.SpUtils;
import com.belvavan.owner.view.MyDutyActivityAble;
import com.belvavan.owner.view.controls.ActionBar;
import com.belvavan.owner.view.mine.myduty.MyDutyDemandActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_my_duty_list)
public class MyDutyListActivity extends MainActivity implements MyDutyActivityAble{
    private Context context;
    @ViewInject(R.id.title_my_duty)
    private ActionBar title_my_duty;

    @ViewInject(R.id.list_pull_my_duty)
    private PullToRefreshListView list_pull_my_duty;

    @ViewInject(R.id.rel_no_duty)
    private RelativeLayout rel_no_duty;

    private MyDutyActivityPresenter myDutyActivityPresenter;
    /**
     * Page size sent as the count argument on every request.
     */
    private int pageCount = 5;
    /**
     * Backing list of the adapter; it is only changed in place with clear and addAll, because the
     * adapter holds this exact instance.
     */
    private List<MyDutyinfo.ResultBean> selecttruckList;
    private List<MyDutyinfo.ResultBean> itemselecttruckList;
    private MyDutyAdapter myDutyAdapter;
    /**
     * One-based page index sent with each request; pulls change it before the request and
     * sendEntityError may undo that.
     */
    private int pageNo=1;
    // 304: first load, 305: pull up for next page, 306: pull down to reload
    private int pullType = 304;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context=this;
        // Binds the @ContentView layout and the @ViewInject fields, and must run before init,
        // which uses title_my_duty and list_pull_my_duty.
        x.view().inject(this);
        init();
    }

    private void init() {
        // Field initializers such as progressDialog = null run at construction, so the first call
        // to init always creates the dialog here.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("加载中....");
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        title_my_duty.setTxt_title("我的任务");
        title_my_duty.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        selecttruckList=new ArrayList<MyDutyinfo.ResultBean>();
        itemselecttruckList=new ArrayList<MyDutyinfo.ResultBean>();
        myDutyAdapter=new MyDutyAdapter(context,selecttruckList, this);
        list_pull_my_duty.setAdapter(myDutyAdapter);
        myDutyActivityPresenter=new MyDutyActivityPresenter(this);
        setListen();
        // pullType is still 304 here, so sendEntity replaces the list contents with the first
        // page.
        myDutyActivityPresenter.getMydutyDemand(context, SpUtils.getID(context,"sjid"),String.valueOf(pageNo),String.valueOf(pageCount));
    }
    private ProgressDialog progressDialog = null;
    private void setListen() {
        // BOTH turns on the pull-down and the pull-up gestures, which map to the two callbacks
        // below.
        list_pull_my_duty.setMode(PullToRefreshBase.Mode.BOTH);
        list_pull_my_duty.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullType=306;
                itemselecttruckList.clear();
                // Restarting at page 1 with pullType 306 makes sendEntity replace the whole list
                // instead of appending to it.
                pageNo=1;
                myDutyActivityPresenter.getMydutyDemand(context, SpUtils.getID(context,"sjid"),String.valueOf(pageNo),String.valueOf(pageCount));

            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullType=305;
                itemselecttruckList.clear();
                // Advances the page, for example from 2 to 3; if that request fails,
                // sendEntityError moves it back to 2.
                pageNo=pageNo+1;
                myDutyActivityPresenter.getMydutyDemand(context,SpUtils.getID(context,"sjid"),String.valueOf(pageNo),String.valueOf(pageCount));
            }
        });
        list_pull_my_duty.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent1=new Intent(context, MyDutyDemandActivity.class);
                // The reported position is one ahead of the selecttruckList index, so position 1
                // maps to index 0; the cast lets the item travel as a Serializable extra.
                intent1.putExtra("selecttruckList", (Serializable) selecttruckList.get(position-1));
                startActivity(intent1);

            }
        });
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(context,message,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void sendEntity(MyDutyinfo entity) {
        itemselecttruckList.clear();
        itemselecttruckList=entity.getResult();
        switch (pullType){
            case 304:
                selecttruckList.clear();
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
     // An empty result after a replace shows rel_no_duty; the list itself stays visible.
     if (selecttruckList.size()>0){
         rel_no_duty.setVisibility(View.GONE);
     }else {
         rel_no_duty.setVisibility(View.VISIBLE);
     }
        // Ends the refresh indicator so the next pull gesture can start another request.
        list_pull_my_duty.onRefreshComplete();
        myDutyAdapter.notifyDataSetChanged();
    }

    @Override
    public void showLoadingCircle() {
        // The dialog cannot be cancelled by the user, so it stays up until hideLoadingCircle
        // dismisses it.
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    @Override
    public void hideLoadingCircle() {
        // The isShowing check means a hide without a prior show does nothing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void sendEntityError() {
        // Undoes the increment from a failed pull-up so that a retry asks for the same page, for
        // example 3 back to 2; the pageNo > 1 guard keeps the index at 1 or more.
        if (pullType == 305 && pageNo > 1) {
            pageNo = pageNo - 1;
        }
        list_pull_my_duty.onRefreshComplete();
        myDutyAdapter.notifyDataSetChanged();
    }

    @Override
    public void setVoiture(int position) {

    }

    @Override
    public void getTruckgoid(String truckgoid) {

    }

    @Override
    public void showNoTask() {
        // Unlike the empty check in sendEntity, this also hides the list itself.
        rel_no_duty.setVisibility(View.VISIBLE);
    list_pull_my_duty.setVisibility(View.GONE);
    }

    @Override
    public void hideNoTask() {

    }

    @Override
    public void setRefresh() {

    }
}
