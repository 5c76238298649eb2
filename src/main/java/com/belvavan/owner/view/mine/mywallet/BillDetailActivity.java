/*
 * Shows the user's bill history in a pull-to-refresh list, five entries per page. init sends the
 * request for page 1 and binds billdetailList to the adapter; pulling down resets to page 1 and
 * replaces the list, while pulling up requests the next page and appends it. pullType records
 * which of these three requests is outstanding, sendEntity uses it to choose between appending and
 * replacing, and sendError rolls back a failed page advance. The presenter reports through the
 * BillDetailActivityAble callbacks, and both result callbacks stop the pull animation and redraw
 * the list.
 */
package com.belvavan.owner.view.mine.mywallet;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belvavan.owner.MainActivity;
import com.belvavan.owner.R;
import com.belvavan.owner.adapter.BillDetailAdapter;
import com.belvavan.owner.entity.BillDetail;
import com.belvavan.owner.presenter.mine.BillDetailPresenter;
import com.belvavan.owner.utils.SpUtils;
import com.belvavan.owner.view.controls.ActionBar;
import com.belvavan.owner.view.mine.BillDetailActivityAble;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_billdetail)
public class BillDetailActivity extends MainActivity implements BillDetailActivityAble {

    @ViewInject(R.id.list_pullbill_detail)
    private PullToRefreshListView list_pull_billdetail;
    @ViewInject(R.id.title_bill_detail)
    private ActionBar title_bill_detail;

    private List<BillDetail.ResultBean> billdetailList;
    private List<BillDetail.ResultBean> itembilldetailList;
    private BillDetailAdapter billDetailAdapter;
    private Context context;
    private BillDetailPresenter billDetailPresenter;
    @ViewInject(R.id.rel_billdetail_zanwushuju)
    private RelativeLayout rel_billdetail_zanwushuju;

    /**
     * The page size and page number are sent to the presenter as strings.
     */
    private int pageCount = 5;
    private int pageNo = 1;
    /**
     * Starts at 304 for the initial load; a pull-down sets 306 and a pull-up sets 305, and the
     * value stays until the next pull.
     */
    private int pullType=304;
    private ProgressDialog progressDialog=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        x.view().inject(this);
        init();
    }

    private void init() {
        if (progressDialog==null){
            progressDialog=new ProgressDialog(context);
            progressDialog.setMessage("加载中....");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }
        title_bill_detail.setTxt_title("账单明细");
        title_bill_detail.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        billDetailPresenter = new BillDetailPresenter(this);
        billDetailPresenter.getBillDetail(context, SpUtils.getID(context, "personalid"), String.valueOf(pageNo), String.valueOf(pageCount));
        billdetailList = new ArrayList<>();
        itembilldetailList = new ArrayList<>();
        // The adapter holds this same list instance, so billdetailList is only cleared and
        // refilled, never reassigned, for notifyDataSetChanged to show the changes.
        billDetailAdapter = new BillDetailAdapter(context, billdetailList);
        list_pull_billdetail.setAdapter(billDetailAdapter);
        setListen();
    }

    private void setListen() {
        // BOTH enables pull-down to refresh and pull-up to load the next page.
        list_pull_billdetail.setMode(PullToRefreshBase.Mode.BOTH);
        list_pull_billdetail.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullType=306;
                //刷新
                itembilldetailList.clear();
                pageNo=1;
                billDetailPresenter.getBillDetail(context, SpUtils.getID(context, "personalid"), String.valueOf(pageNo), String.valueOf(pageCount));
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullType=305;
                //加载更多
                itembilldetailList.clear();
                // The page number is advanced before the request; sendError undoes this if the
                // request fails.
                pageNo = pageNo + 1;
                billDetailPresenter.getBillDetail(context, SpUtils.getID(context, "personalid"), String.valueOf(pageNo), String.valueOf(pageCount));
            }
        });
    }

    @Override
    public void sendEntity(BillDetail billDetail) {
        if (billDetail != null) {
            rel_billdetail_zanwushuju.setVisibility(View.GONE);
            //可能有数据
            itembilldetailList = billDetail.getResult();
            // The initial load and load-more append, while a refresh clears the list first so it
            // starts again at page 1; for example, after two full pages (10 entries) a pull-up
            // adds up to 5 more, whereas a pull-down leaves only the new page-1 entries.
            switch (pullType){
                case 304:
                    billdetailList.addAll(itembilldetailList);
                    break;
                case 305:
                    billdetailList.addAll(itembilldetailList);
                    break;
                case 306:
                    billdetailList.clear();
                    billdetailList.addAll(itembilldetailList);
                    break;
            }
        }
        // The empty view depends on the whole accumulated list, so a load-more that returns
        // nothing still leaves the earlier entries on screen.
        if (billdetailList.size()>0){
            rel_billdetail_zanwushuju.setVisibility(View.GONE);
        }else{
            rel_billdetail_zanwushuju.setVisibility(View.VISIBLE);
        }
        // Called after every response so the pull indicator stops; the adapter is then notified to
        // redraw.
        list_pull_billdetail.onRefreshComplete();
        billDetailAdapter.notifyDataSetChanged();
    }

    @Override
    public void sendError() {
        // Only a failed pull-up past page 1 steps back: a pull-up moves pageNo from 2 to 3, a
        // failure returns it to 2, and the next pull-up asks for page 3 again.
        if (pullType==305&&pageNo>1){
            pageNo = pageNo - 1;
        }
        rel_billdetail_zanwushuju.setVisibility(View.VISIBLE);
        list_pull_billdetail.onRefreshComplete();
        billDetailAdapter.notifyDataSetChanged();
    }

    @Override
    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoadingCircle() {
        if (progressDialog!=null){
            progressDialog.show();
        }
    }

    @Override
    public void hideLoadingCircle() {
        if (progressDialog!=null&&progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }
}
