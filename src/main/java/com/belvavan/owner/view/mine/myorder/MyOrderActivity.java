/*
 * Shows the user's orders in five status tabs, loading them a page at a time into a
 * pull-to-refresh list. Tab clicks, the first load and new intents all go through setTableName,
 * which resets paging, picks the type and state pair, and calls getBillDetail on MyOrderPresenter;
 * the presenter is given this activity. The MyOrderActivityAble callbacks sendEntity and
 * setEntityError receive the outcome and merge each page into myorderList according to pullType.
 * The adapter is built over myorderList, so that list is changed in place and then
 * notifyDataSetChanged is called.
 */
package com.belvavan.owner.view.mine.myorder;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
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
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_myorder)
public class MyOrderActivity extends MainActivity implements MyOrderActivityAble {


    @ViewInject(R.id.title_mine_myorder)
    private ActionBar title_mine_myorder;
    @ViewInject(R.id.list_pull_myorder)
    private PullToRefreshListView list_pull_myorder;
    @ViewInject(R.id.rel_myorder_zanwushuju)
    private RelativeLayout rel_myorder_zanwushuju;


    @ViewInject(R.id.txt_myorder_daiqueding)
    private TextView txt_myorder_daiqueding;
    @ViewInject(R.id.img_myorder_daiqueding)
    private ImageView img_myorder_daiqueding;
    @ViewInject(R.id.txt_myorder_daizhuanghuo)
    private TextView txt_myorder_daizhuanghuo;
    @ViewInject(R.id.img_myorder_daizhuanghuo)
    private ImageView img_myorder_daizhuanghuo;
    @ViewInject(R.id.txt_myorder_yunshuzhong)
    private TextView txt_myorder_yunshuzhong;
    @ViewInject(R.id.img_myorder_yunshuzhong)
    private ImageView img_myorder_yunshuzhong;
    @ViewInject(R.id.txt_myorder_yishouhuo)
    private TextView txt_myorder_yishouhuo;
    @ViewInject(R.id.img_myorder_yishouhuo)
    private ImageView img_myorder_yishouhuo;
    @ViewInject(R.id.txt_myorder_yiwanchneg)
    private TextView txt_myorder_yiwanchneg;
    @ViewInject(R.id.img_myorder_yiwancheng)
    private ImageView img_myorder_yiwancheng;
    @ViewInject(R.id.linear_myorder_daiqueding)
    private LinearLayout linear_myorder_daiqueding;
    @ViewInject(R.id.linear_myorder_daizhuanghuo)
    private LinearLayout linear_myorder_daizhuanghuo;
    @ViewInject(R.id.linear_myorder_yunshuzhong)
    private LinearLayout linear_myorder_yunshuzhong;
    @ViewInject(R.id.linear_myorder_yishouhuo)
    private LinearLayout linear_myorder_yishouhuo;
    @ViewInject(R.id.linear_myorder_yiwanchneg)
    private LinearLayout linear_myorder_yiwanchneg;

    @ViewInject(R.id.txt_myorder_daiqueding_number)
    private TextView txt_myorder_daiqueding_number;
    @ViewInject(R.id.txt_myorder_daizhuanghuo_number)
    private TextView txt_myorder_daizhuanghuo_number;
    @ViewInject(R.id.txt_myorder_yueshuzhong_number)
    private TextView txt_myorder_yueshuzhong_number;
    @ViewInject(R.id.txt_myorder_yishouhuo_number)
    private TextView txt_myorder_yishouhuo_number;


    private Context context;
    private MyOrderPresenter myOrderPresenter;
    private MyOrderAdapter myOrderAdapter;
    /**
     * Rows currently shown, built up across pages; index i matches list position i+1 in the item
     * click handler.
     */
    private List<MyOrder.ResultBean> myorderList;
    /**
     * Holds the most recent page only; sendEntity replaces it with the response's result list.
     */
    private List<MyOrder.ResultBean> itemmyorderList;
    private String state="1";//订单测状态
    /**
     * Page size, sent as a string together with pageNo; setTableName sets it back to 5.
     */
    private int pageCount=5;
    /**
     * One-based page number: a pull down sets it to 1, a pull up raises it, and a failed pull up
     * lowers it again.
     */
    private int pageNo=1;
    private int pullType=304;//304首次和点击切换、305上拉、306下拉
    /**
     * Request type paired with state; setTableName sets "2" for the first tab and "1" for the
     * others.
     */
    private String type;
    private ProgressDialog progressDialog = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context=this;
        // Fills the @ViewInject fields and binds the @Event handler, so it must run before init,
        // which uses those views.
        x.view().inject(this);
        init();

    }


    private void init() {

        // The dialog can't be cancelled by the user, so only hideLoadingCircle closes it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("加载中....");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }


        title_mine_myorder.setTxt_title("我的订单");
        title_mine_myorder.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyOrderActivity.this.finish();
            }
        });
        title_mine_myorder.setTxt_revocation("撤单", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context,MyOrderUndoActivity.class));
            }
        });
        myOrderPresenter=new MyOrderPresenter(this);
        // Both lists must exist before setTableName(0) below, because it clears them and starts
        // the first request.
        myorderList =new ArrayList<>();
        itemmyorderList =new ArrayList<>();
        myOrderAdapter=new MyOrderAdapter(context, myorderList);
        list_pull_myorder.setAdapter(myOrderAdapter);
        // Selects the first tab and loads its page 1, with pullType 304.
        setTableName(0);

        setListen();
    }


    private void setListen() {
        // BOTH turns on pull down (reload from page 1) and pull up (next page).
        list_pull_myorder.setMode(PullToRefreshBase.Mode.BOTH);
        list_pull_myorder.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // For 306, sendEntity clears myorderList before it adds the new page, so the
                // reload replaces the old rows.
                pullType=306;
                itemmyorderList.clear();
                pageNo=1;
                getBillDetail();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullType=305;
               itemmyorderList.clear();
                // If this page fails, setEntityError takes pageNo back down; for example, a failed
                // page 2 returns pageNo to 1, so the next pull asks for page 2 again.
                pageNo=pageNo+1;
                getBillDetail();
            }
        });

        list_pull_myorder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent=new Intent();
                intent.setClass(context,MyOrderDetailActivity.class);
                // Positions are one ahead of myorderList indexes: tapping position 1 reads index
                // 0.
                intent.putExtra("carid",myorderList.get(position-1).getId());
                // The titlestate extra is added only when state is "5"; carid, state and goodsid
                // are always sent.
                if (state.equals("5")){
                    intent.putExtra("titlestate",myorderList.get(position-1).getCzstate());
                }
                intent.putExtra("state",state);
                intent.putExtra("goodsid",myorderList.get(position-1).getGoodid());
                startActivity(intent);
            }
        });
    }


    /**
     * Each of the five tab layouts maps to a tab index from 0 to 4 in setTableName.
     */
    @Event({R.id.linear_myorder_daiqueding,R.id.linear_myorder_daizhuanghuo,R.id.linear_myorder_yunshuzhong,R.id.linear_myorder_yishouhuo,R.id.linear_myorder_yiwanchneg})
    private void onClick(View view){

        switch (view.getId()){
            case R.id.linear_myorder_daiqueding:
                setTableName(0);
                break;

            case R.id.linear_myorder_daizhuanghuo:
                setTableName(1);
                break;

            case R.id.linear_myorder_yunshuzhong:
                setTableName(2);
                break;

            case R.id.linear_myorder_yishouhuo:
                setTableName(3);
                break;

            case R.id.linear_myorder_yiwanchneg:
                setTableName(4);
                break;
        }

    }


    /**
     * Sets every tab back to the normal colour and hides every indicator, then highlights the
     * chosen tab. It resets paging and both lists, sets type and state (0 gives type "2" and state
     * "1"; 1, 2, 3 and 4 give type "1" with state "9", "2", "3" and "4"), and requests page 1.
     * Tapping the tab that is already selected reloads it. An index outside 0 to 4 keeps the
     * previous type and state but still reloads.
     */
    private void setTableName(int name) {
        txt_myorder_daiqueding.setTextColor(getResources().getColor(R.color.MyOrderTxtColorNor));
        img_myorder_daiqueding.setVisibility(View.INVISIBLE);

        txt_myorder_daizhuanghuo.setTextColor(getResources().getColor(R.color.MyOrderTxtColorNor));
        img_myorder_daizhuanghuo.setVisibility(View.INVISIBLE);

        txt_myorder_yunshuzhong.setTextColor(getResources().getColor(R.color.MyOrderTxtColorNor));
        img_myorder_yunshuzhong.setVisibility(View.INVISIBLE);

        txt_myorder_yishouhuo.setTextColor(getResources().getColor(R.color.MyOrderTxtColorNor));
        img_myorder_yishouhuo.setVisibility(View.INVISIBLE);

        txt_myorder_yiwanchneg.setTextColor(getResources().getColor(R.color.MyOrderTxtColorNor));
        img_myorder_yiwancheng.setVisibility(View.INVISIBLE);

        pullType=304;
        pageCount=5;
        pageNo=1;
        // The old tab's rows have to be removed here, because for pullType 304 sendEntity only
        // appends.
        myorderList.clear();
        itemmyorderList.clear();
        switch (name){
            case 0:
                type="2";
                state="1";
                txt_myorder_daiqueding.setTextColor(getResources().getColor(R.color.MyOrderTxtColorHl));
                img_myorder_daiqueding.setVisibility(View.VISIBLE);
                break;
            case 1:
                type="1";
                state="9";
                txt_myorder_daizhuanghuo.setTextColor(getResources().getColor(R.color.MyOrderTxtColorHl));
                img_myorder_daizhuanghuo.setVisibility(View.VISIBLE);

                break;
            case 2:
                type="1";
                state="2";
                txt_myorder_yunshuzhong.setTextColor(getResources().getColor(R.color.MyOrderTxtColorHl));
                img_myorder_yunshuzhong.setVisibility(View.VISIBLE);

                break;
            case 3:
                type="1";
                state="3";
                txt_myorder_yishouhuo.setTextColor(getResources().getColor(R.color.MyOrderTxtColorHl));
                img_myorder_yishouhuo.setVisibility(View.VISIBLE);

                break;
            case 4:
                type="1";
                state="4";
                txt_myorder_yiwanchneg.setTextColor(getResources().getColor(R.color.MyOrderTxtColorHl));
                img_myorder_yiwancheng.setVisibility(View.VISIBLE);

                break;
        }

        getBillDetail();

    }


    private void getBillDetail(){
        // For example, the first load of tab 2 sends the stored "personalid", state "2", page "1",
        // count "5" and type "1".
        myOrderPresenter.getBillDetail(context, SpUtils.getID(context,"personalid"),state, String.valueOf(pageNo) , String.valueOf(pageCount), type);

    }

    /**
     * Shows the no-data layout and redraws the list. For a pull up only, it steps pageNo back so
     * that page is asked for again; pageNo never goes below 1. The final call stops the
     * pull-to-refresh spinner in every case.
     */
    @Override
    public void setEntityError() {
        rel_myorder_zanwushuju.setVisibility(View.VISIBLE);
        myOrderAdapter.notifyDataSetChanged();
        if (pullType==305 && pageNo>1) {
            pageNo=pageNo-1;
        }
        list_pull_myorder.onRefreshComplete();
    }

    /**
     * A null response leaves the rows as they are, but the list is still redrawn and the spinner
     * stopped. With 304, the page is appended, and an empty page shows the no-data layout. With
     * 305, the page is appended; an empty page adds nothing and pageNo stays raised. With 306, the
     * old rows are cleared and then the page is added.
     */
    @Override
    public void sendEntity(MyOrder myOrder) {


        if (myOrder!=null) {
            rel_myorder_zanwushuju.setVisibility(View.GONE);
            // The adapter is given the current tab's state before the data-changed call below.
            myOrderAdapter.setState(state);
            itemmyorderList = myOrder.getResult();
            switch (pullType) {
                case 304:
                    if (myOrder.getResult().size() > 0) {
                        myorderList.addAll(itemmyorderList);
                    }else {
                        rel_myorder_zanwushuju.setVisibility(View.VISIBLE);
                    }

                    break;
                case 305:
                    if (myOrder.getResult().size() > 0) {
                        myorderList.addAll(itemmyorderList);
                    }
                    break;
                case 306:
                    myorderList.clear();
                    if (myOrder.getResult().size() > 0) {
                        myorderList.addAll(itemmyorderList);
                    }
                    break;
            }
        }
        myOrderAdapter.notifyDataSetChanged();
        list_pull_myorder.onRefreshComplete();
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this,message,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoadingCircle() {
        // The dialog is created in init, so this guard only matters if it is called before init.
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    @Override
    public void hideLoadingCircle() {
        // Dismiss is skipped when the dialog isn't showing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }


    /**
     * Picks the tab from the "pay" extra: "0" opens tab 3, "02" or "2" opens tab 4, and any other
     * value, or no extra, opens tab 0. Every branch resets paging and reloads through
     * setTableName; a null intent changes nothing.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if(intent!=null){

            String str= intent.getStringExtra("pay");
            if ("0".equals(str)){
                setTableName(3);
            }else if ("02".equals(str)){
                setTableName(4);
            }else if ("2".equals(str)){
                setTableName(4);
            }else {
                setTableName(0);
            }

        }
    }

}
