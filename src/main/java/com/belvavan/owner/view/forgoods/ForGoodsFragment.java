/*
 * Shows a paged, pull-to-refresh list of goods entries that the user can filter by origin,
 * destination, loading date and truck model and length. Each filter change stores its value in a
 * field, resets paging to page 1 with pullType 304, and calls getForGoodsString, which passes
 * every current filter field to ForGoodsPresenter. Results come back through the
 * ForGoodsFragmentAble methods: sendEntity merges the page into forgoodsList according to
 * pullType, and sendEntityError rolls the paging state back. forgoodsList is shared with
 * ForGoodsAdapter, so it is changed in place and then followed by notifyDataSetChanged. init
 * creates the presenter, lists and adapter, so it must run before any fetch.
 */
package com.belvavan.owner.view.forgoods;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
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
import com.belvavan.owner.adapter.ForGoodsAdapter;
import com.belvavan.owner.entity.ForGoods;
import com.belvavan.owner.presenter.forgoods.ForGoodsPresenter;
import com.belvavan.owner.utils.CheckAuthStateUtils;
import com.belvavan.owner.utils.NumberUtils;
import com.belvavan.owner.utils.SpUtils;
import com.belvavan.owner.view.CallBackCoastAble;
import com.belvavan.owner.view.controls.ActionBar;
import com.belvavan.owner.view.controls.CalendarDialog;
import com.belvavan.owner.view.controls.CalendarDialogListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * TODO:寻找货源的fragment
 */
@ContentView(R.layout.fragment_forgoods)
public class ForGoodsFragment extends Fragment implements CalendarDialogListener, ForGoodsFragmentAble{

    /**
     * Filled by xUtils during onCreateView from the given layout ids, so every view field is null
     * before then.
     */
    @ViewInject(R.id.title_forgoods)
    private ActionBar title_forgoods;
    @ViewInject(R.id.list_pull_forgoods)
    private PullToRefreshListView list_pull_forgoods;

    @ViewInject(R.id.linear_origin_click)
    private LinearLayout linear_origin_click;
    @ViewInject(R.id.img_origin_click)
    private ImageView img_origin_click;
    @ViewInject(R.id.txt_origin_click)
    private TextView txt_origin_click;
    @ViewInject(R.id.linear_destination_click)
    private LinearLayout linear_destination_click;
    @ViewInject(R.id.img_destination_click)
    private ImageView img_destination_click;
    @ViewInject(R.id.txt_destination_click)
    private TextView txt_destination_click;
    @ViewInject(R.id.linear_loadingtime_click)
    private LinearLayout linear_loadingtime_click;
    @ViewInject(R.id.img_loadingtime_click)
    private ImageView img_loadingtime_click;
    @ViewInject(R.id.txt_loadingtime_click)
    private TextView txt_loadingtime_click;
    @ViewInject(R.id.linear_moreandmore_click)
    private LinearLayout linear_moreandmore_click;
    @ViewInject(R.id.img_moreandmore_click)
    private ImageView img_moreandmore_click;
    @ViewInject(R.id.txt_moreandmore_click)
    private TextView txt_moreandmore_click;
    @ViewInject(R.id.txt_forgoods_starting)
    private TextView txt_forgoods_starting;
    @ViewInject(R.id.txt_forgoods_stoping)
    private TextView txt_forgoods_stoping;
    @ViewInject(R.id.txt_forgoods_carmodel)
    private TextView txt_forgoods_carmodel;
    /**
     * Shown when the merged list is empty and after any failed fetch.
     */
    @ViewInject(R.id.rel_forgood_zanwushuju)
    private RelativeLayout rel_forgood_zanwushuju;//暂无数据




    //网络数据
    private String startcode;
    /**
     * Both codes hold the areaCode extra returned by ProvinceActivity; they stay null until a
     * place is chosen and are sent as they are.
     */
    private String stopingcode;//出发地和目的地
    /**
     * Set by getCalendar; reset to null when the calendar returns an empty date, so no date filter
     * is sent.
     */
    private String loadtime;//装车时间
    /**
     * Becomes an empty string when CarModelActivity returns 不限.
     */
    private String trucklenght;//车长
    /**
     * Index returned by CarModelActivity and sent back to it as an extra the next time it opens;
     * scutcheonNum works the same way.
     */
    private int trucklenghtNum;
    private String load;//载重
    private String scutcheon;//车型
    private int scutcheonNum;
    //分页
    private int pageCount = 5;
    /**
     * One-based; pull-up increments it and sendEntityError undoes that increment on failure.
     */
    private int pageNo = 1;
    /**
     * 304 means a filter-driven reload, 305 a pull-up append and 306 a pull-down refresh;
     * sendEntity and sendEntityError branch on it.
     */
    private int pullType = 304;



    private ForGoodsAdapter forGoodsAdapter;
    /**
     * Backing list of the adapter and the list that item clicks index into.
     */
    private List<ForGoods.ResultBean> forgoodsList;
    /**
     * Holds the last page received; sendEntity replaces it by reference with the result list.
     */
    private List<ForGoods.ResultBean> itemforgoodsList;
    private ForGoodsPresenter forGoodsPresenter;

    //Dialog
    private ProgressDialog progressDialog = null;
    private CalendarDialog calendarDialog;
    /**
     * Set only by the three-argument constructor.
     */
    private CallBackCoastAble callBackCoastAble;//回调金币数量

    /**
     * Android recreates fragments through this public no-argument constructor.
     */
    public ForGoodsFragment(){

    }

    /**
     * Only the callback is kept; the activity and context arguments are ignored.
     */
    @SuppressLint("ValidFragment")
    public ForGoodsFragment(Activity activity, Context context, CallBackCoastAble callBackCoastAble){
        this.callBackCoastAble = callBackCoastAble;
    }

    /**
     * Reloads page 1 with the current filters and replaces the list contents.
     */
    public void setUpdate(){
        pageNo = 1;
        pullType = 304;
        getForGoodsString();//获取货源
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout named in @ContentView, fills the @ViewInject fields and binds the
        // @Event method.
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init sets up the adapter and starts the first fetch; setListNear then adds the pull and
        // click listeners.
        init();
        setListNear();
    }

    private void init() {
        if (progressDialog == null){
            // Created only once and not cancelable, so it stays up until hideLoadingCircle
            // dismisses it.
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("加载中....");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }
        title_forgoods.setTxt_title("寻找货源");
        calendarDialog = new CalendarDialog(getActivity(),1);
        // Dates the user picks arrive in getCalendar.
        calendarDialog.setCalendarDialogListener(this);
        forGoodsPresenter = new ForGoodsPresenter(this);
        forgoodsList = new ArrayList<ForGoods.ResultBean>();
        itemforgoodsList = new ArrayList<ForGoods.ResultBean>();
        // The adapter holds forgoodsList by reference, so later in-place changes show up after
        // notifyDataSetChanged.
        forGoodsAdapter = new ForGoodsAdapter(getActivity(),forgoodsList,this);
        list_pull_forgoods.setAdapter(forGoodsAdapter);
        getForGoodsString();
    }

    //刷新
    private void setListNear() {
        // BOTH turns on pull-down and pull-up.
        list_pull_forgoods.setMode(PullToRefreshBase.Mode.BOTH);
        list_pull_forgoods.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts at page 1; sendEntity then replaces the list.
                pullType = 306;
                itemforgoodsList.clear();
                pageNo = 1;
                getForGoodsString();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullType = 305;
                itemforgoodsList.clear();
                // Pull-up asks for the next page; sendEntity appends it, or sendEntityError steps
                // pageNo back.
                pageNo++;
                getForGoodsString();
            }
        });
        list_pull_forgoods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(getActivity(),ForGoodsDetailActivity.class);
                // Position 0 of the list is taken by the pull-to-refresh header, so position 1
                // maps to forgoodsList index 0.
                intent.putExtra("forgoods",(Serializable)forgoodsList.get(position-1));
                startActivity(intent);
            }
        });
    }

    //注解的点击事件
    @Event(value = {
        R.id.linear_origin_click,
        R.id.linear_destination_click,
        R.id.linear_loadingtime_click,
        R.id.linear_moreandmore_click
    })
    private void onClick(View v){
        // Each tab highlights itself and then opens its picker; the choice comes back through
        // onActivityResult or getCalendar.
        switch (v.getId()){
            case R.id.linear_origin_click://出发地
                setTxtColImg(0);
                Intent originIntent = new Intent(getActivity(),ProvinceActivity.class);
                startActivityForResult(originIntent,REQUEST_CODE_STARING);
                break;
            case R.id.linear_destination_click://目的地
                setTxtColImg(1);
                Intent destinationIntent = new Intent(getActivity(),ProvinceActivity.class);
                startActivityForResult(destinationIntent,REQUEST_CODE_STOPING);
                break;
            case R.id.linear_loadingtime_click://装车时间
               setTxtColImg(2);
                calendarDialog.show();
                break;
            case R.id.linear_moreandmore_click://更多货源
                setTxtColImg(3);
                Intent carModelIntent = new Intent(getActivity(),CarModelActivity.class);
                // The current model and length indexes go to the picker.
                carModelIntent.putExtra("chechangnumber",trucklenghtNum);
                carModelIntent.putExtra("chexingnumber",scutcheonNum);
                startActivityForResult(carModelIntent,REQUEST_CODE_CARMODEL);
                break;
        }
    }

    /*
    * 设置文字和颜色
    * */
    private void setTxtColImg(int number){
        // All four tabs are reset to white text and the white icon first; the switch then
        // highlights the chosen one, and a number outside 0–3 leaves all four reset.
        txt_origin_click.setTextColor(ContextCompat.getColor(getActivity(),R.color.White));
        txt_destination_click.setTextColor(ContextCompat.getColor(getActivity(), R.color.White));
        txt_loadingtime_click.setTextColor(ContextCompat.getColor(getActivity(), R.color.White));
        txt_moreandmore_click.setTextColor(ContextCompat.getColor(getActivity(), R.color.White));

        img_origin_click.setBackgroundResource(R.mipmap.icon_pull_white);
        img_destination_click.setBackgroundResource(R.mipmap.icon_pull_white);
        img_loadingtime_click.setBackgroundResource(R.mipmap.icon_pull_white);
        img_moreandmore_click.setBackgroundResource(R.mipmap.icon_pull_white);

        switch (number){
            case 0:
                txt_origin_click.setTextColor(ContextCompat.getColor(getActivity(),R.color.ChooseTextColor));
                img_origin_click.setBackgroundResource(R.mipmap.icon_pull_red);
                break;
            case 1:
                txt_destination_click.setTextColor(getResources().getColor(R.color.ChooseTextColor));
                img_destination_click.setBackgroundResource(R.mipmap.icon_pull_red);
                break;
            case 2:
                txt_loadingtime_click.setTextColor(ContextCompat.getColor(getActivity(), R.color.ChooseTextColor));
                img_loadingtime_click.setBackgroundResource(R.mipmap.icon_pull_red);
                break;
            case 3:
                txt_moreandmore_click.setTextColor(ContextCompat.getColor(getActivity(), R.color.ChooseTextColor));
                img_moreandmore_click.setBackgroundResource(R.mipmap.icon_pull_red);
                break;
        }
    }
    private String starting;
    private String destination;
    /**
     * Each picker has its own request code, so onActivityResult can tell which filter came back.
     */
    private static final int REQUEST_CODE_STARING = 11;
    private static final int REQUEST_CODE_STOPING = 22;
    private static final int REQUEST_CODE_CARMODEL = 33;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_STARING){//出发地
            // Only result code 111 counts as a chosen place; any other code leaves the origin
            // filter unchanged.
            if (resultCode == 111) {
                if (!TextUtils.isEmpty(data.getStringExtra("company"))) {
                    starting = data.getStringExtra("company");
                    startcode = data.getStringExtra("areaCode");
                    String province = data.getStringExtra("province");
                    try {
                        if (province == null){
                            txt_forgoods_starting.setText(starting);
                        } else {
                            // Removes the province prefix from the label: a 6-character company
                            // with a 3-character province shows the last 3 characters. If
                            // substring throws, the label keeps its old text, but the fetch below
                            // still runs.
                            txt_forgoods_starting.setText(starting.substring(province.length(),starting.length()));
                        }
                    } catch (Exception e){
                    }
                    // A new filter restarts paging so that the reply replaces the list instead of
                    // being appended.
                    pageNo = 1;
                    pullType = 304;
                    getForGoodsString();
                }
            }
        } else if (requestCode == REQUEST_CODE_STOPING){//目的地
            if (resultCode == 111) {
                if (!TextUtils.isEmpty(data.getStringExtra("company"))) {
                    destination = data.getStringExtra("company");
                    stopingcode = data.getStringExtra("areaCode");
                    String province = data.getStringExtra("province");
                    try {
                        if (province == null){
                            txt_forgoods_stoping.setText(destination);
                        } else {
                            // Same prefix removal as for the origin.
                            txt_forgoods_stoping.setText(destination.substring(province.length(),destination.length()));
                        }
                    } catch (Exception e){
                    }
                    pageNo = 1;
                    pullType = 304;
                    getForGoodsString();
                }
            }
        } else if (requestCode == REQUEST_CODE_CARMODEL){
            // The result needs code 200 and non-empty model and length extras, otherwise nothing
            // changes.
            if (resultCode == 200){
                if (!TextUtils.isEmpty(data.getStringExtra("chexing")) && !TextUtils.isEmpty(data.getStringExtra("chechang"))){
                    String scutcheon = data.getStringExtra("chexing");
                    String trucklenght = data.getStringExtra("chechang");
                    this.scutcheon = scutcheon;
                    this.trucklenght = trucklenght;
                    // The fields are blanked for the request, but the label below is built from
                    // the local values, so it still shows 不限.
                    if (scutcheon.equals("不限")){
                        this.scutcheon = "";
                    }
                    if (trucklenght.equals("不限")){
                        this.trucklenght = "";
                    }
                    // Falls back to index 0 when the extra is missing.
                    scutcheonNum = data.getIntExtra("chexingnumber",0);
                    trucklenghtNum = data.getIntExtra("chechangnumber",0);
                    txt_forgoods_carmodel.setText(scutcheon + "/" + trucklenght);
                    pageNo = 1;
                    pullType = 304;
                    getForGoodsString();
                }

            }
        } else {
            // Any other request code notifies callBackCoastAble.
            callBackCoastAble.sendCoast();
        }
    }

    @Override
    public void getCalendar(String date) {
        loadtime = date;
        // A non-empty date loses its first five characters, so a YYYY-MM-DD value shows as MM-DD.
        // An empty date resets the label and clears the filter.
        if (!TextUtils.isEmpty(loadtime)) {
            txt_loadingtime_click.setText(loadtime.substring(5,loadtime.length()));
        } else {
            txt_loadingtime_click.setText("装车时间");
            loadtime = null;
        }
        pageNo = 1;
        pullType = 304;
        getForGoodsString();
    }


    private void getForGoodsString() {
        // Sends the id stored under personalid, both paging values as strings, and each filter
        // field, with null or empty meaning that filter is unset.
        forGoodsPresenter.getForGoods(getActivity(),SpUtils.getID(getActivity(),"personalid"),
                NumberUtils.intToString(pageNo), NumberUtils.intToString(pageCount),loadtime, startcode,  stopingcode, trucklenght, load, scutcheon);
    }

    @Override
    public void showToast(String text) {
        Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void sendEntity(ForGoods forGoods) {
        // A null result leaves the list unchanged, but the empty view and the refresh header are
        // still updated below.
        if (forGoods != null){
            rel_forgood_zanwushuju.setVisibility(View.GONE);
            itemforgoodsList = forGoods.getResult();
            // 304 and 306 replace the list and 305 appends to it; any other value leaves it
            // untouched.
            switch (pullType){
                case 304:
                    forgoodsList.clear();
                    forgoodsList.addAll(itemforgoodsList);
                    break;
                case 305:
                    forgoodsList.addAll(itemforgoodsList);
                    break;
                case 306:
                    forgoodsList.clear();
                    forgoodsList.addAll(itemforgoodsList);
                    break;
            }

        }
        // The empty view is based on the merged list, so an empty appended page does not hide the
        // rows already shown.
        if (forgoodsList.size() > 0){
            rel_forgood_zanwushuju.setVisibility(View.GONE);
        } else {
            rel_forgood_zanwushuju.setVisibility(View.VISIBLE);
        }
        forGoodsAdapter.notifyDataSetChanged();
        // Closes the pull header whatever the outcome.
        list_pull_forgoods.onRefreshComplete();
    }

    @Override
    public void sendEntityError() {
        // The empty view is shown on any error, even when rows remain.
        rel_forgood_zanwushuju.setVisibility(View.VISIBLE);
        switch (pullType){
            case 304:
                // A failed first-page load clears stale rows from the earlier filter.
                if (pageNo == 1) {
                    forgoodsList.clear();
                }
                break;
            case 305:
                // Undoes the pull-up increment so that the next pull-up asks for the same page
                // again.
                if (pageNo > 1) {
                    pageNo--;
                }
                break;
            case 306:
                if (pageNo == 1) {
                    forgoodsList.clear();
                }
                break;
        }
        forGoodsAdapter.notifyDataSetChanged();
        list_pull_forgoods.onRefreshComplete();
    }

    @Override
    public void startActivity(String bidding, String goodsid) {
        // Overloads Fragment.startActivity; launching the confirm screen with the goods id and
        // bidding is left to CheckAuthStateUtils.checkAuthState with -1.
        Intent intent = new Intent(getActivity(),ConFirmCarActivity.class);
        intent.putExtra("goodsid",goodsid);
        intent.putExtra("bidding",bidding);
        CheckAuthStateUtils.checkAuthState(getActivity(),intent,-1);
    }

    @Override
    public void showLoadingCircle() {
        // The dialog exists only after init.
        if (progressDialog != null){
            progressDialog.show();
        }
    }

    @Override
    public void hideLoadingCircle() {
        // Dismisses the dialog only while it is showing.
        if (progressDialog != null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }
}
