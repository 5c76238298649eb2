/*
 * Shows the user's revoked-order records as a paged pull-to-refresh list and opens a detail screen
 * for a tapped row. Every load goes through MyOrderPresenter.getBillDetail with the stored
 * personal id and a fixed "5" filter, and the answer comes back through sendEntity or
 * setEntityError. pageNo and pullType are shared between the request side and those callbacks:
 * pullType records which kind of load is pending, so the callback knows whether to append, replace
 * or roll the page back. Coming back through onNewIntent resets the list to page one.
 */
package com.belvavan.owner.view.mine.myorder;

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
import com.belvavan.owner.adapter.MyOrderAdapter;
import com.belvavan.owner.entity.MyOrder;
import com.belvavan.owner.presenter.mine.MyOrderPresenter;
import com.belvavan.owner.utils.SpUtils;
import com.belvavan.owner.view.controls.ActionBar;
import com.belvavan.owner.view.mine.MyOrderActivityAble;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_myorderundo)
public class MyOrderUndoActivity extends MainActivity implements MyOrderActivityAble {

    private Context context;
    @ViewInject(R.id.title_myorderundo_bar)
    private ActionBar title_myorderundo_bar;
    private ProgressDialog progressDialog = null;
    @ViewInject(R.id.list_pull_myorderundo)
    private PullToRefreshListView list_pull_myorderundo;
    private MyOrderAdapter myOrderAdapter;
    private MyOrderPresenter myOrderPresenter;
    /**
     * Backing list handed to the adapter in init; it is only changed in place (addAll, clear), so
     * the adapter keeps the same instance and notifyDataSetChanged is enough.
     */
    private List<MyOrder.ResultBean> myorderList;
    /**
     * Holds only the latest page; sendEntity replaces it with the response list before copying it
     * into myorderList.
     */
    private List<MyOrder.ResultBean> itemmyorderList;
    private int pageCount = 5;
    private int pageNo =1;
    /**
     * 304 marks the first load, 305 a pull-up for the next page and 306 a pull-down refresh. Only
     * the refresh listeners change it, so reloads from onActivityResult or onNewIntent are merged
     * as whatever pull came last.
     */
    private int pullType = 304;
    @ViewInject(R.id.rel_myorderundo_zanwushuju)
    private RelativeLayout rel_myorderundo_zanwushuju;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        x.view().inject(this);
        init();
    }

    private void init(){
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("加载中....");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }
        title_myorderundo_bar.setTxt_title("撤单记录");
        title_myorderundo_bar.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        myOrderPresenter = new MyOrderPresenter(this);
        myorderList = new ArrayList<>();
        itemmyorderList = new ArrayList<MyOrder.ResultBean>();
        myOrderAdapter = new MyOrderAdapter(context,myorderList);
        list_pull_myorderundo.setAdapter(myOrderAdapter);
        // The answer arrives later in sendEntity, where pullType 304 appends it to the still-empty
        // list.
        myOrderPresenter.getBillDetail(context, SpUtils.getID(context,"personalid"),"5",String.valueOf(pageNo),String.valueOf(pageCount),"1");
        setListen();
    }

    private void setListen(){
        list_pull_myorderundo.setMode(PullToRefreshBase.Mode.BOTH);
        list_pull_myorderundo.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullType = 306;
                itemmyorderList.clear();
                pageNo = 1;
                myOrderPresenter.getBillDetail(context, SpUtils.getID(context,"personalid"),"5",String.valueOf(pageNo),String.valueOf(pageCount),"1");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullType = 305;
                itemmyorderList.clear();
                // The page is advanced before the request so that an empty or failed answer can
                // roll it back; e.g. pageNo 2 becomes 3 here and returns to 2, so the next pull-up
                // asks for page 3 again.
                pageNo = pageNo + 1;
                myOrderPresenter.getBillDetail(context, SpUtils.getID(context,"personalid"),"5",String.valueOf(pageNo),String.valueOf(pageCount),"1");
            }
        });
        list_pull_myorderundo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(context,MyOrderUndodetailsActivity.class);
                // The pull-to-refresh list counts its header row as position 0, so data rows are
                // shifted by one and position - 1 indexes myorderList.
                intent.putExtra("carid",myorderList.get(position - 1).getId());
                intent.putExtra("titlestate",myorderList.get(position - 1).getCzstate());
                intent.putExtra("state",myorderList.get(position - 1).getState());
                intent.putExtra("goodsid",myorderList.get(position - 1).getGoodid());
                startActivity(intent);
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for any request and result code and re-requests the current pageNo, with the
        // current pullType deciding how the answer is merged.
        myOrderPresenter.getBillDetail(context, SpUtils.getID(context,"personalid"),"5",String.valueOf(pageNo),String.valueOf(pageCount),"2");
    }

    @Override
    public void setEntityError() {
        // Only a failed pull-up rolls the page back, and never below 1.
        if (pullType == 305 && pageNo > 1) {
            pageNo = pageNo - 1;
        }
        // The empty-state layout is shown on any error, even while rows from earlier pages are
        // still listed.
        rel_myorderundo_zanwushuju.setVisibility(View.VISIBLE);
        myOrderAdapter.notifyDataSetChanged();
        list_pull_myorderundo.onRefreshComplete();
    }

    @Override
    public void sendEntity(MyOrder myOrder) {
        if (myOrder != null) {
            rel_myorderundo_zanwushuju.setVisibility(View.GONE);
            myOrderAdapter.setState("5");
            itemmyorderList = myOrder.getResult();
            switch (pullType) {
                case 304:
                    if (myOrder.getResult().size() > 0) {
                        myorderList.addAll(itemmyorderList);
                    }else {
                        rel_myorderundo_zanwushuju.setVisibility(View.VISIBLE);
                    }
                    break;
                case 305://上拉加载更多
                    if (myOrder.getResult().size() > 0) {
                        myorderList.addAll(itemmyorderList);
                    }else if (pageNo > 1) {
                        pageNo = pageNo - 1;
                    }
                    break;
                case 306://下拉刷新
                    // A refresh replaces rather than appends: the list is cleared even when the
                    // new first page is empty.
                    myorderList.clear();
                    if (myOrder.getResult().size() > 0) {
                        myorderList.addAll(itemmyorderList);
                    }
                    break;
            }

        }
        // Also runs for a null response, so the pull indicator stops even when nothing was merged.
        myOrderAdapter.notifyDataSetChanged();
        list_pull_myorderundo.onRefreshComplete();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reached when the details screen starts this activity with CLEAR_TOP and SINGLE_TOP; the
        // list is emptied and page 1 is requested again.
        myorderList.clear();
        pageNo = 1;
        myOrderPresenter.getBillDetail(context, SpUtils.getID(context,"personalid"),"5",String.valueOf(pageNo),String.valueOf(pageCount),"1");
    }

    @Override
    public void showToast(String text) {
        Toast.makeText(this,text,Toast.LENGTH_SHORT).show();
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
}
