/*
 * Shows the orders for the id stored under "personalid" as a paged, pull-to-refresh list split
 * into five status tabs, with a count badge on four of the tabs. A tab choice in setTableName
 * resets paging, sets the state and type codes, and asks MyOrderPresenter for page one. The
 * presenter answers through sendEntity or setEntityError, which merge the page into myorderList
 * according to pullType. After each successful page, MenuPresenter is asked for counts, which come
 * back through sendCoast. init runs from onActivityCreated and creates the lists, adapter and
 * presenters, so it must run before setTabTitle or setUpdate.
 */
package com.belvavan.owner.view.mine.myorder;

import android.annotation.SuppressLint;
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belvavan.owner.R;
import com.belvavan.owner.adapter.MyOrderAdapter;
import com.belvavan.owner.entity.MyOrder;
import com.belvavan.owner.presenter.MenuPresenter;
import com.belvavan.owner.presenter.mine.MyOrderPresenter;
import com.belvavan.owner.utils.SpUtils;
import com.belvavan.owner.view.CallBackCoastAble;
import com.belvavan.owner.view.MenuActivityAble;
import com.belvavan.owner.view.controls.ActionBar;
import com.belvavan.owner.view.mine.MyOrderActivityAble;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_myorder)
public class MyOrderFragment extends Fragment implements MyOrderActivityAble,MenuActivityAble {
    @ViewInject(R.id.title_mine_myorder)
    private ActionBar title_mine_myorder;
    @ViewInject(R.id.txt_myorder_daiqueding)
    private TextView txt_myorder_daiqueding;
    @ViewInject(R.id.txt_myorder_daiqueding_number)
    private TextView txt_myorder_daiqueding_number;
    @ViewInject(R.id.txt_myorder_yueshuzhong_number)
    private TextView txt_myorder_yueshuzhong_number;
    @ViewInject(R.id.img_myorder_daiqueding)
    private ImageView img_myorder_daiqueding;
    @ViewInject(R.id.txt_myorder_daizhuanghuo)
    private TextView txt_myorder_daizhuanghuo;
    @ViewInject(R.id.img_myorder_daizhuanghuo)
    private ImageView img_myorder_daizhuanghuo;
    @ViewInject(R.id.txt_myorder_daizhuanghuo_number)
    private TextView txt_myorder_daizhuanghuo_number;
    @ViewInject(R.id.txt_myorder_yishouhuo_number)
    private TextView txt_myorder_yishouhuo_number;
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
    @ViewInject(R.id.linear_myorder_yishouhuo)
    private LinearLayout linear_myorder_yishouhuo;
    @ViewInject(R.id.linear_myorder_yiwanchneg)
    private LinearLayout linear_myorder_yiwanchneg;
    @ViewInject(R.id.linear_myorder_yunshuzhong)
    private LinearLayout linear_myorder_yunshuzhong;
    @ViewInject(R.id.list_pull_myorder)
    private PullToRefreshListView list_pull_myorder;
    @ViewInject(R.id.rel_myorder_zanwushuju)
    private RelativeLayout rel_myorder_zanwushuju;

    private String state="1"; //1:待确认 9:待装货 2:运输中 3:已收货 4:已完成
    private String type; //订单类型 待确认为2 其余为1
    private int pageCount = 5; //每页条数
    /**
     * pullType also steers sendEntity: 304 appends and then becomes 306, 305 appends, and 306
     * replaces the list.
     */
    private int pageNo = 1,pullType=304,position=0; //页码下标 pullType 304:首次加载 305:上拉加载 306:下拉刷新
    /**
     * The adapter is built over myorderList, and the code only clears and refills this list in
     * place before calling notifyDataSetChanged; itemmyorderList holds the latest page.
     */
    private List<MyOrder.ResultBean> myorderList;  //订单实体类集合
    private List<MyOrder.ResultBean> itemmyorderList;  //订单item实体类集合
    private MyOrderPresenter myOrderPresenter;
    private MenuPresenter menuPresenter; //首页实例
    private MyOrderAdapter myOrderAdapter;//适配器
    private Context context;
    private ProgressDialog progressDialog = null;
    private CallBackCoastAble callBackCoastAble; //回调接口
    public MyOrderFragment() {
    }
    /**
     * callBackCoastAble is set only by this constructor, and init() falls back to the host activity
     * for context. A fragment recreated by the system through the empty constructor has
     * callBackCoastAble null.
     */
    @SuppressLint("ValidFragment")
    public MyOrderFragment(Context context, CallBackCoastAble callBackCoastAble) {
        this.callBackCoastAble=callBackCoastAble;
        this.context = context;
    }
    /**
     * Lets the host switch tabs by index 0 to 4, the same as a tap. Any other index leaves every
     * tab unhighlighted but still resets paging and requests with the previous state and type. It
     * needs init to have run.
     */
    public void setTabTitle(int position) {
        this.position=position;
        setTableName(position);
    }
    /**
     * Re-requests with pageNo and pullType unchanged, so the reply is merged by whichever mode is
     * in effect; after a first load that is 306, which replaces the list.
     */
    public void setUpdate(){
        getBillDetail();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return x.view().inject(this, inflater, container);
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }
    /*
     *初始化变量
     */
    private void init() {
        // Context is null here when the fragment was built with the empty constructor.
        if (context == null) {
            context = getActivity();
        }
        // The dialog is built once and cannot be cancelled by the user, so it stays up until
        // hideLoadingCircle dismisses it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("加载中....");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }
        title_mine_myorder.setTxt_title("我的订单");
        title_mine_myorder.setImg_revocation(//左上角撤销界面事件点击撤销
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(context, MyOrderUndoActivity.class));
                    }
                });
        menuPresenter=new MenuPresenter(MyOrderFragment.this); //Top坐上角提示条目
        myOrderPresenter=new MyOrderPresenter(this);
        myorderList=new ArrayList<> ();//初始化容器的时候只针对大的容器进行操作
        itemmyorderList=new ArrayList<> ();
        // The adapter must exist before setTableName, which clears myorderList and notifies the
        // adapter; setTableName(0) also sends the first request, for state 1 and type 2.
        myOrderAdapter = new MyOrderAdapter(context, myorderList);
        list_pull_myorder.setAdapter(myOrderAdapter);
        setTableName(0);
        setListen();
    }
    /*
     *给listview添加刷新和点击事件
     */
    private void setListen(){
        // BOTH enables the pull-down and pull-up callbacks below.
        list_pull_myorder.setMode(PullToRefreshBase.Mode.BOTH);//上拉加载和下拉刷新
        list_pull_myorder.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) { // 下拉刷新
                pullType=306; //刷新
                // pageNo 1 with pullType 306 makes sendEntity replace the whole list with the
                // returned page.
                itemmyorderList.clear();
                pageNo=1; //刷新从第一页开始
                getBillDetail(); // 刷新
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) { // 上拉加载
                pullType=305;  //上拉加载
                itemmyorderList.clear();
                // Example: after page 1 has loaded, a pull-up asks for page 2 with pullType 305,
                // and sendEntity appends its rows; if that request fails, setEntityError steps
                // pageNo back to 1.
                pageNo=pageNo+1; //每次上拉之后 页码加1
                getBillDetail(); // 刷新
            }
        });
        list_pull_myorder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(context, MyOrderDetailActivity.class);
                // The list reports positions one row ahead of the adapter, so position 1 is
                // myorderList index 0. The detail screen gets the order id, the goods id and the
                // current state code.
                intent.putExtra("carid",  myorderList.get(position-1).getId());
                if(state.equals("5")){
                    intent.putExtra("titlestate",myorderList.get(position-1).getCzstate());
                }
                intent.putExtra("state", state); //传入state那种状态的订单 以便详情进行细分
                intent.putExtra("goodsid",myorderList.get(position-1).getGoodid());
                startActivity(intent);
            }
        });
    }
    /**
     * 自己该模块的按钮的基本点击事件
     */
    @Event({R.id.linear_myorder_daiqueding, R.id.linear_myorder_daizhuanghuo, R.id.linear_myorder_yishouhuo, R.id.linear_myorder_yiwanchneg, R.id.linear_myorder_yunshuzhong})
    private void onClick(View view) {
        // xUtils routes taps on the five tab layouts here, and each one maps to the tab index that
        // setTableName expects.
        switch (view.getId()) {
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
     * 设置列表按钮字体颜色的为正常色 同时设置图片设置为隐藏
     */
    private void setTableName(int id) {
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

        // Any tab change restarts paging. pullType 304 makes the next reply append to the list
        // just cleared and then switch to refresh mode.
        pullType=304;
        pageCount = 5;
        pageNo = 1;
        myorderList.clear();
        itemmyorderList.clear();
        myOrderAdapter.notifyDataSetChanged();
        // Each tab sets the state code sent to the server; type is 2 only for tab 0. The chosen
        // tab's label is highlighted and its marker is shown.
        switch (id) {
            case 0:
                type= "2";
                state="1";
                txt_myorder_daiqueding.setTextColor(getResources().getColor(R.color.MyOrderTxtColorHl));
                img_myorder_daiqueding.setVisibility(View.VISIBLE);
                break;
            case 1:
                type= "1";
                state="9";
                txt_myorder_daizhuanghuo.setTextColor(getResources().getColor(R.color.MyOrderTxtColorHl));
                img_myorder_daizhuanghuo.setVisibility(View.VISIBLE);
                break;
            case 2:
                type= "1";
                state="2";
                txt_myorder_yunshuzhong.setTextColor(getResources().getColor(R.color.MyOrderTxtColorHl));
                img_myorder_yunshuzhong.setVisibility(View.VISIBLE);
                break;
            case 3:
                type= "1";
                state="3";
                txt_myorder_yishouhuo.setTextColor(getResources().getColor(R.color.MyOrderTxtColorHl));
                img_myorder_yishouhuo.setVisibility(View.VISIBLE);
                break;
            case 4:
                type= "1";
                state="4";
                txt_myorder_yiwanchneg.setTextColor(getResources().getColor(R.color.MyOrderTxtColorHl));
                img_myorder_yiwancheng.setVisibility(View.VISIBLE);
                break;
        }
        getBillDetail();
    }
    private void getBillDetail() {
        // Page number and page size are sent as strings, and the user id is read through SpUtils
        // under "personalid" on each call.
        myOrderPresenter.getBillDetail(context,SpUtils.getID(context,"personalid"),state,String.valueOf(pageNo),String.valueOf(pageCount),type); //上次点击TableTitle的时候点击的是那个类型的请求type
    }
    @Override
    public void setEntityError() {
        // Any failure shows the empty-data panel. A failed pull-up with pageNo above 1 steps
        // pageNo back, so the next pull-up asks for the same page again; other modes keep pageNo.
        // onRefreshComplete ends the pull animation in every case.
        rel_myorder_zanwushuju.setVisibility(View.VISIBLE);
        if (pullType == 305 && pageNo > 1) {
            pageNo = pageNo - 1;
        }
        myOrderAdapter.notifyDataSetChanged();
        list_pull_myorder.onRefreshComplete();
    }
    /*
     * 将保存请求成功的值保存容器
     *
     * */
    @Override
    public void sendEntity(MyOrder myOrder) {
        // A null reply skips the merge, so the panel's visibility below then depends only on the
        // rows already held.
        if (myOrder != null) {
                rel_myorder_zanwushuju.setVisibility(View.GONE);
                myOrderAdapter.setState(state);
                itemmyorderList=myOrder.getResult();
                // Example merges: 304 with 3 rows gives 3 rows and switches to 306; 305 with 5
                // rows on top of 10 gives 15; 306 with 0 rows leaves the list empty.
                switch (pullType){
                    case 304: //首次加载
                        if(myOrder.getResult().size()>0){
                            myorderList.addAll(itemmyorderList);
                        }else{
                            rel_myorder_zanwushuju.setVisibility(View.VISIBLE);
                        }
                        pullType=306;
                        break;
                    case 305: //上啦加载
                        if(myOrder.getResult().size()>0){
                            myorderList.addAll(itemmyorderList);
                        }
                        break;
                    case 306: //下拉刷新
                        myorderList.clear();
                        if(myOrder.getResult().size()>0){
                            myorderList.addAll(itemmyorderList);
                        }
                      break;
                    default:

                        break;
                }
        }
        // The panel's final visibility follows the merged list size and overrides whatever was set
        // inside the switch.
        if(myorderList.size()>0){
            rel_myorder_zanwushuju.setVisibility(View.GONE);
        }else{
            rel_myorder_zanwushuju.setVisibility(View.VISIBLE);
        }
        // Each reply also refreshes the tab badge counts, which arrive through sendCoast.
        menuPresenter.getCoast(context,SpUtils.getID(context,"personalid"));//重新刷新订单Number
        myOrderAdapter.notifyDataSetChanged();
        list_pull_myorder.onRefreshComplete();
    }
    @Override
    public void showToast(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
    @Override
    public void showLoadingCircle() {
        // Before init has created the dialog, this does nothing.
        if (progressDialog != null) {
            progressDialog.show();
        }
    }
    @Override
    public void hideLoadingCircle() {
        if (progressDialog!= null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returning from a started screen reloads with the current state, type and pageNo, then
        // asks callBackCoastAble, when it was given, to refresh the counts.
        myOrderPresenter.getBillDetail(context,SpUtils.getID(context,"personalid"),state,String.valueOf(pageNo),String.valueOf(pageCount),type); //上次点击TableTitle的时候点击的是那个类型的请求type
        if (callBackCoastAble != null) {
            callBackCoastAble.sendCoast();
        }
    }
    /**
     * Receives counts from MenuPresenter. confirmingCount, transportingCount, loadingCount and
     * recievedCount each drive one tab badge, which shows its number only when above zero.
     * revokedCount drives the action bar badge, which is hidden at zero.
     */
    @Override
    public void sendCoast(int confirmingCount, int transportingCount, int loadingCount, int revokedCount, int recievedCount, int temporaryCount,int distributeCount,int messageCount,int jobNum) {

        //先隐藏全部角标
        txt_myorder_daiqueding_number.setVisibility(View.GONE);
        txt_myorder_yueshuzhong_number.setVisibility(View.GONE);
        txt_myorder_daizhuanghuo_number.setVisibility(View.GONE);
        txt_myorder_yishouhuo_number.setVisibility(View.GONE);
        //待确认
        if (confirmingCount > 0) {
            txt_myorder_daiqueding_number.setVisibility(View.VISIBLE);
            txt_myorder_daiqueding_number.setText(confirmingCount + "");
        } else {
            txt_myorder_daiqueding_number.setVisibility(View.GONE);
        }
        //运输中
        if (transportingCount > 0) {
            txt_myorder_yueshuzhong_number.setVisibility(View.VISIBLE);
            txt_myorder_yueshuzhong_number.setText(transportingCount + "");
        } else {
            txt_myorder_yueshuzhong_number.setVisibility(View.GONE);
        }
        //待装货
        if (loadingCount > 0) {
            txt_myorder_daizhuanghuo_number.setVisibility(View.VISIBLE);
            txt_myorder_daizhuanghuo_number.setText(loadingCount + "");
        } else {
            txt_myorder_daizhuanghuo_number.setVisibility(View.GONE);
        }
        //撤销订单
        if(revokedCount>0){
            title_mine_myorder.setTxt_OrderNumber(""+revokedCount);
        }else{
            title_mine_myorder.setTxt_OrderNumberHide();

        }
        //已收货
        if (recievedCount > 0) {
            txt_myorder_yishouhuo_number.setVisibility(View.VISIBLE);
            txt_myorder_yishouhuo_number.setText(recievedCount + "");
        } else {
            txt_myorder_yishouhuo_number.setVisibility(View.GONE);
        }
    }
    @Override
    public void sendError() {
    }
}
