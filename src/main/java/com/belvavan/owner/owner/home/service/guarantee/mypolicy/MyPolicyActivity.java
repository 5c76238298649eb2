/*
 * Shows the signed-in user's insurance policies in a list, and lets the user filter them, open
 * one, pay for one or download its contract. The MyPolicyPresenter built by newPresenter runs
 * queryPolicies and returns results through showPolicies. showPolicies uses refreshMode to decide
 * whether a page replaces or extends the shared policies list, then attaches a fresh adapter.
 * Filter values come back from ScreenPolicyActivity in onActivityResult and trigger a new query.
 * Payment goes to CashierActivity, and a successful payment closes this screen with RESULT_OK.
 * Queries and callbacks use context, policies and pageResults, which initView creates.
 */
package com.belvavan.owner.owner.home.service.guarantee.mypolicy;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvavan.owner.R;
import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.base.view.TitleView;
import com.belvavan.owner.owner.adapter.MyPolicyAdapter;
import com.belvavan.owner.owner.base.MainActivity;
import com.belvavan.owner.owner.entity.MyPolicyEntity;
import com.belvavan.owner.owner.pay.CashierActivity;
import com.belvavan.owner.owner.utils.DownloadManager2;
import com.belvavan.owner.owner.utils.MoneyUtils;
import com.belvavan.owner.owner.utils.UserUtils;
import com.belvavan.owner.owner.view.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:我的保单页面
 *
 */

public class MyPolicyActivity extends MainActivity implements MyPolicyAdapter.OnPolicyClickListener,MyPolicyCallback {
    /**
     * Replaced by a new instance on every showPolicies call; the instance built in initView is
     * never attached to the list view.
     */
    private MyPolicyAdapter adapter;
    private Context context;
    /**
     * Backing list handed to each adapter. showPolicies clears it or appends to it in place rather
     * than replacing it.
     */
    private List<MyPolicyEntity.ResultBean> policies;
    /**
     * Lets onActivityResult tell the filter screen's answer apart from the payment screen's answer
     * (payRequestCode).
     */
    private static final int screenRequestCode = 111;

    @BindView(R.id.title_my_policy)
    TitleView titleMyPolicy;
    @BindView(R.id.rel_my_policy)
    RelativeLayout relMyPolicy;
    @BindView(R.id.my_policy_list_xrv)
    XRecyclerView myPolicyListXrv;
    /**
     * Created anew for each download that has a URL, and dismissed by that download's success or
     * failure callback.
     */
    protected ProgressDialog progressDialog=null;

    @Override
    protected BasePresenter createPresenter() {
        // Always yields a MyPolicyPresenter, which every cast to MyPolicyPresenter in this class
        // depends on.
        return newPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_policy);
        // Must follow setContentView, because the three annotated views are looked up in the
        // layout just inflated.
        ButterKnife.bind(this);
    }

    protected MyPolicyPresenter newPresenter() {
        return new MyPolicyPresenter(this);

    }

    @Override
    protected void initView() {
        /*
          Describe:下拉刷新上拉加载先设置不可以
         */
        myPolicyListXrv.setLoadAble(false);
        myPolicyListXrv.setRefreshAble(false);
        context=this;
        // titleView is an inherited field; it is pointed at the title view here so the filter icon
        // and its click listener are set on that view.
        titleView=(TitleView) findViewById(R.id.title_my_policy);
        titleView.setTitle("我的保单");
        /**
         * Describe:展示筛选按钮
         */
        titleView.setRightImage(R.mipmap.baoxian_shaixuan);
        titleView.setOnRightClickListener(new TitleView.OnRightClickListener() {
            @Override
            public void onRightClick(View v) {
                Intent screenintent = new Intent(MyPolicyActivity.this, ScreenPolicyActivity.class);
                // Opened for a result; the chosen filters arrive in onActivityResult under
                // screenRequestCode.
                startActivityForResult(screenintent, screenRequestCode);
            }
        });
        policies = new ArrayList<>();
        pageResults=new ArrayList<>();
        /*
          创建adapter
         */
          adapter = new MyPolicyAdapter(context,policies,this);
        myPolicyListXrv.setVerticalLinearLayout();
        // Each handler only records refreshMode before querying, so showPolicies knows whether to
        // replace or append.
        myPolicyListXrv.setOnRefreshLoadListener(new XRecyclerView.RefreshLoadListener() {
            @Override
            public void onRefresh() {
                // Sends "0" in the pageSize slot and the unchanged pageNo, and the result replaces
                // the whole list.
                refreshMode = "onRefresh";
                ((MyPolicyPresenter) presenter).queryPolicies(UserUtils.getUserId(context),startTime,stopTime,keyword,String.valueOf(0),String.valueOf(pageNo));
            }

            @Override
            public void onLoadMore() {
                // The post-increment sends the current value and then raises it. For example, 10
                // is sent and pageSize becomes 11. pageNo is never changed anywhere in this class.
                refreshMode = "onLoadMore";
                ((MyPolicyPresenter) presenter).queryPolicies(UserUtils.getUserId(context),startTime,stopTime,keyword,String.valueOf(pageSize++),String.valueOf(pageNo));
            }
        });

    }

    private List<MyPolicyEntity.ResultBean> pageResults;
    private String startTime = "";
    private String stopTime = "";
    private String keyword = "";
    private int pageSize = 10;
    private int pageNo = 1;
    /**
     * 刷新方式
     */
    private String refreshMode = "PULL";

    /**
     * First query, with empty time and keyword filters, pageSize 10 and pageNo 1.
     */
    @Override
    protected void onPresenterReady() {
        ((MyPolicyPresenter) presenter).queryPolicies(UserUtils.getUserId(context),startTime,stopTime,keyword,String.valueOf(pageSize),String.valueOf(pageNo));
    }

    /**
     * Describe:网络请求回调
     *
     * @param myPolicyEntity
     */
    @Override
    public void showPolicies(MyPolicyEntity myPolicyEntity) {
        // A null entity skips the list update, but the empty view and adapter below are still
        // recomputed from the existing list.
        if (myPolicyEntity!=null){
            relMyPolicy.setVisibility(View.GONE);
            pageResults = myPolicyEntity.getResult();
            // Any refreshMode value other than these three leaves the list as it was.
            switch (refreshMode) {
                case "PULL":
                    policies.clear();
                    policies.addAll(pageResults);
                    break;
                case "onRefresh":
                    policies.clear();
                    policies.addAll(pageResults);
                    break;
                case "onLoadMore":
                    policies.addAll(pageResults);
                    break;
            }

        }
        // The empty view follows the final list, not the response. For example, a load-more that
        // returns nothing keeps the earlier rows and hides the empty view.
        if (policies.size()>0){
            relMyPolicy.setVisibility(View.GONE);
        }else{
            relMyPolicy.setVisibility(View.VISIBLE);
        }
        // A new adapter is bound on every response instead of notifying the old one. setListener
        // registers this activity again, as the constructor argument already does.
        adapter = new MyPolicyAdapter(context,policies,this);
        adapter.setListener(this);
        myPolicyListXrv.setAdapter(adapter);
    }
    private final int payRequestCode = 1042;
    @Override
    public void payPolicy(MyPolicyEntity.ResultBean resultBean) {
        Intent cashierIntent = new Intent(this,CashierActivity.class);
        cashierIntent.putExtra("type","1");
        cashierIntent.putExtra("time",resultBean.getDepartureDate());
        // "元" is stripped before parsing. For example, "12.50元" reaches MoneyUtils.parseAmount as
        // "12.50".
        cashierIntent.putExtra("money", MoneyUtils.parseAmount(resultBean.getInsurancePremium().replaceAll("元","")));
        cashierIntent.putExtra("unionparam",resultBean.getId());
        cashierIntent.putExtra("whichPayType","pay");
        startActivityForResult(cashierIntent,payRequestCode);

    }

    @Override
    public void downloadPolicy(String url, String saveDirectory) {
        // An empty URL is treated as a contract not yet issued: it shows a toast and creates no
        // dialog.
        if (TextUtils.isEmpty(url)){
            showToast("保单合同出单中，请耐心等待！");
            return;
        }
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("亲，努力下载中。。。");
        progressDialog.show();
        // showLoading runs on each progress report, and success or failure ends with hideLoading
        // and dismissal of the dialog.
        DownloadManager2.getInstance().download(url, saveDirectory,new DownloadManager2.DownloadCallback(){

            @Override
            public void onDownloadSuccess() {
                showToast("下载完成");
                hideLoading();
                Toast.makeText(MyPolicyActivity.this,"下载成功", Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();

            }

            @Override
            public void onDownloadProgress(int progress) {
                showLoading();
            }

            @Override
            public void onDownloadFail() {
                showToast("下载失败");
                hideLoading();
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Describe:我的保单item点击事件
     *
     * @param result
     */
    @Override
    public void onPolicyClick(MyPolicyEntity.ResultBean result) {
        Intent intent = new Intent();
        intent.setClass(MyPolicyActivity.this, MyPolicyDetailsActivity.class);
        intent.putExtra("mypolicyEntity",result);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A filter result carrying any other result code is ignored. The payment branch acts only
        // on RESULT_OK.
        if (requestCode==screenRequestCode){

            if (resultCode==ScreenPolicyActivity.RESULT_CODE){
                // Only that result code applies new filters, and data is read without a null check,
                // so that result must carry an Intent. The query is then resent with the current
                // pageSize and pageNo.
                startTime = data.getStringExtra("starttime");
                stopTime = data.getStringExtra("stoptime");
                keyword = data.getStringExtra("keyword");
                ((MyPolicyPresenter) presenter).queryPolicies(UserUtils.getUserId(context),startTime,stopTime,keyword,String.valueOf(pageSize),String.valueOf(pageNo));
            }
        }
        else if(resultCode==RESULT_OK&&requestCode==payRequestCode){
            // Passes the successful payment on to whoever started this screen, then closes it.
            setResult(RESULT_OK);
            finish();
        }
    }


}
