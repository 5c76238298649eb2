/*
 * Displays one policy that MyPolicyActivity passes under the "mypolicyEntity" extra. initView
 * fills the text fields, the logo carousel and the failure reason, and enables the download or pay
 * button according to the policy state. onViewClicked later reads the same policy field to
 * download its contract to a fixed file on external storage, or to open CashierActivity with its
 * premium. No presenter is created and onPresenterReady is empty, so this screen sends no query of
 * its own.
 */
package com.belvavan.owner.owner.home.service.guarantee.mypolicy;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvavan.owner.R;
import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.base.view.TitleView;
import com.belvavan.owner.owner.base.MainActivity;
import com.belvavan.owner.owner.entity.MyPolicyEntity;
import com.belvavan.owner.owner.pay.CashierActivity;
import com.belvavan.owner.owner.utils.DownloadManager2;
import com.belvavan.owner.owner.utils.MoneyUtils;
import com.belvavan.owner.owner.view.CarouselView;

import java.io.File;

/**
 * 作用：我的保单详情（页面）
 */

public class MyPolicyDetailsActivity extends MainActivity implements PolicyDetailsView {

    /**
     * Computed once when the class loads: the external storage root with a trailing separator. The
     * download button appends "policy.pdf", so every download is given the same file path.
     */
    private static final String saveDirectory = Environment.getExternalStorageDirectory().getPath()+ File.separator;

    /**
     * Set visible in initView only when the policy has a non-null logo.
     */
    @BindView(R.id.iv_policy_details)
    CarouselView ivPolicyDetails;
    @BindView(R.id.tv_policy_details_yunshufangshi)
    TextView tvPolicyDetailsYunshufangshi;
    @BindView(R.id.tv_policy_details_start)
    TextView tvPolicyDetailsStart;
    @BindView(R.id.tv_policy_name)
    TextView tvPolicyName;

    @BindView(R.id.tv_policy_details_baodanhao)
    TextView tvPolicyDetailsBaodanhao;
    @BindView(R.id.tv_policy_details_toubaoren)
    TextView tvPolicyDetailsToubaoren;
    @BindView(R.id.tv_policy_details_beibaoren)
    TextView tvPolicyDetailsBeibaoren;
    @BindView(R.id.tv_policy_details_toubaorenphone)
    TextView tvPolicyDetailsToubaorenphone;
    @BindView(R.id.tv_policy_details_huowuleixing)
    TextView tvPolicyDetailsHuowuleixing;
    @BindView(R.id.tv_policy_details_huowumingcheng)
    TextView tvPolicyDetailsHuowumingcheng;
    @BindView(R.id.tv_policy_details_shuliangbaozhuang)
    TextView tvPolicyDetailsShuliangbaozhuang;
    @BindView(R.id.tv_policy_details_baozhuangfangshi)
    TextView tvPolicyDetailsBaozhuangfangshi;
    @BindView(R.id.tv_policy_details_zhuangzaifangshi)
    TextView tvPolicyDetailsZhuangzaifangshi;
    @BindView(R.id.tv_policy_details_qiyundi)
    TextView tvPolicyDetailsQiyundi;
    @BindView(R.id.tv_policy_details_mudidi)
    TextView tvPolicyDetailsMudidi;
    @BindView(R.id.tv_policy_details_zhongzhuandi)
    TextView tvPolicyDetailsZhongzhuandi;
    @BindView(R.id.tv_policy_details_qiyunriqi)
    TextView tvPolicyDetailsQiyunriqi;
    @BindView(R.id.tv_policy_details_yundanhao)
    TextView tvPolicyDetailsYundanhao;
    @BindView(R.id.tv_policy_details_yunshugongju)
    TextView tvPolicyDetailsYunshugongju;

    @BindView(R.id.tv_policy_details_baoxianjine)
    TextView tvPolicyDetailsBaoxianjine;
    @BindView(R.id.tv_policy_details_feilu)
    TextView tvPolicyDetailsFeilu;
    @BindView(R.id.tv_policy_details_zuixiaojine)
    TextView tvPolicyDetailsZuixiaojine;
    @BindView(R.id.tv_policy_details_baoxianfeiyong)
    TextView tvPolicyDetailsBaoxianfeiyong;
    @BindView(R.id.btn_details_xiazai)
    TextView btnDetailsXiazai;
    @BindView(R.id.btn_details_queren)
    TextView btnDetailsQueren;
    @BindView(R.id.ll_yuanyin)
    LinearLayout llYuanyin;
    @BindView(R.id.title_my_pllicy_details_barr)
    TitleView titleMyPllicyDetailsBarr;
    @BindView(R.id.tv_yuanyin)
    TextView tvYuanyin;
    @BindView(R.id.tv_tuikuan)
    TextView tvTuikuan;

    /**
     * Set only in initView from the intent extra, and read again by onViewClicked for the document
     * URL, date, premium and id.
     */
    private MyPolicyEntity.ResultBean policy;
    /**
     * Used only to start CashierActivity for a result.
     */
    private final int payRequestCode = 1042;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_policy_details);
        // Must follow setContentView so the annotated views and the click binding find the
        // inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        titleView =(TitleView) findViewById(R.id.title_my_pllicy_details_barr);
        titleView.setTitle("保单详情");
        /**
         *  接受MyPolicyActivity传来的保单对象
         */
        if(getIntent().getSerializableExtra("mypolicyEntity")!=null){
            if(getIntent().getSerializableExtra("mypolicyEntity")!=null){
                  // MyPolicyActivity.onPolicyClick puts the ResultBean in as a Serializable extra,
                  // so it is cast back to that type.
                  policy = (MyPolicyEntity.ResultBean) getIntent().getSerializableExtra("mypolicyEntity");
            tvPolicyName.setText(policy.getProductName());
            /**
             * Describe:状态 0-未支付 1-未出单 2-已出单 3-已过期 4投保失败
             */
            if (policy.getState().equals("0")){
                tvPolicyDetailsStart.setText("未支付");
            }else if (policy.getState().equals("1")){
                tvPolicyDetailsStart.setText("未出单");
            }else if (policy.getState().equals("2")){
                tvPolicyDetailsStart.setText("已出单");
            }else if (policy.getState().equals("3")){
                tvPolicyDetailsStart.setText("已过期");
            }
            else if (policy.getState().equals("4")){
                tvPolicyDetailsStart.setText("投保失败");
                tvTuikuan.setVisibility(View.VISIBLE);
                llYuanyin.setVisibility(View.VISIBLE);
                tvYuanyin.setText(policy.getRemarks());
            }

            // Each optional field is written only when non-empty, so a missing value keeps the
            // layout's default text.
            if (!TextUtils.isEmpty(policy.getTransportType())){
                tvPolicyDetailsYunshufangshi.setText(policy.getTransportType());
            }

            // The logo is checked for null only, unlike the text fields, so an empty logo string
            // still shows the carousel.
            if (policy.getLogo()!=null){
             ivPolicyDetails.setVisibility(View.VISIBLE);
            //轮播图
            this.getCarouselView().setImageUrls(new String[]{policy.getLogo()});
            }

            if (!TextUtils.isEmpty(policy.getPolicyNumber())){
             tvPolicyDetailsBaodanhao.setText(policy.getPolicyNumber());
            }
            if (!TextUtils.isEmpty(policy.getPolicyHolder())){
                tvPolicyDetailsToubaoren.setText(policy.getPolicyHolder());
            }
            if (!TextUtils.isEmpty(policy.getInsured())){
                tvPolicyDetailsBeibaoren.setText(policy.getInsured());
            }
            if (!TextUtils.isEmpty(policy.getPhoneNum())){
                tvPolicyDetailsToubaorenphone.setText(policy.getPhoneNum());
            }
            if (!TextUtils.isEmpty(policy.getGoodsType())){
                tvPolicyDetailsHuowuleixing.setText(policy.getGoodsType());
            }
            if (!TextUtils.isEmpty(policy.getGoodsName())){
                tvPolicyDetailsHuowumingcheng.setText(policy.getGoodsName());
            }
            if (!TextUtils.isEmpty(policy.getPacking())){
                tvPolicyDetailsShuliangbaozhuang.setText(policy.getPacking());
            }
            if (!TextUtils.isEmpty(policy.getPackagingMethod())){
                tvPolicyDetailsBaozhuangfangshi.setText(policy.getPackagingMethod());
            }
            if (!TextUtils.isEmpty(policy.getLoadType())){
                tvPolicyDetailsZhuangzaifangshi.setText(policy.getLoadType());
            }
            if (!TextUtils.isEmpty(policy.getDeparture())){
                // Pipe separators are removed, not replaced. For example, "A|B|C" is shown as
                // "ABC"; the destination and transit place below are treated the same way.
                tvPolicyDetailsQiyundi.setText((policy.getDeparture().replaceAll("\\|","")));
            }
            if (!TextUtils.isEmpty(policy.getDestination())){
                tvPolicyDetailsMudidi.setText(policy.getDestination().replaceAll("\\|",""));
            }
            if (!TextUtils.isEmpty(policy.getTransitPlace())){
                tvPolicyDetailsZhongzhuandi.setText(policy.getTransitPlace().replaceAll("\\|",""));
            }
            if (!TextUtils.isEmpty(policy.getDepartureDate())){
                tvPolicyDetailsQiyunriqi.setText(policy.getDepartureDate());
            }
            if (!TextUtils.isEmpty(policy.getWaybillNumber())){
                tvPolicyDetailsYundanhao.setText(policy.getWaybillNumber());
            }
            if (!TextUtils.isEmpty(policy.getConveyance())){
                tvPolicyDetailsYunshugongju.setText(policy.getConveyance());
            }
            if (!TextUtils.isEmpty(policy.getInsuranceAmount())){
                // The insured amount gets "元" appended, while the premium below is shown as
                // received. The pay path strips "元" from the premium.
                tvPolicyDetailsBaoxianjine.setText(policy.getInsuranceAmount()+"元");
            }
            if (!TextUtils.isEmpty(policy.getRate())){
                tvPolicyDetailsFeilu.setText(policy.getRate());
            }
            if (!TextUtils.isEmpty(policy.getMinimumAmount())){
                tvPolicyDetailsZuixiaojine.setText(policy.getMinimumAmount());
            }
            if (!TextUtils.isEmpty(policy.getInsurancePremium())){
                tvPolicyDetailsBaoxianfeiyong.setText(policy.getInsurancePremium());
            }
            /**
             * Describe:进入详情页面控制按钮显示问题（导入数据在进入页面之前）
             */
            if(policy.getState().equals("0")){
                btnDetailsXiazai.setEnabled(false);
                btnDetailsQueren.setEnabled(true);
                btnDetailsXiazai.setBackgroundResource(R.mipmap.baodanxiangqing_btn_gray);
                btnDetailsQueren.setBackgroundResource(R.mipmap.baodanxiangqing_btn_red);
                btnDetailsXiazai.setTextColor(Color.parseColor("#b9b9b9"));
                btnDetailsQueren.setTextColor(Color.parseColor("#e94b35"));
            }else if(policy.getState().equals("1")||policy.getState().equals("4")){
                btnDetailsXiazai.setEnabled(false);
                btnDetailsQueren.setEnabled(false);
                btnDetailsXiazai.setBackgroundResource(R.mipmap.baodanxiangqing_btn_gray);
                btnDetailsQueren.setBackgroundResource(R.mipmap.baodanxiangqing_btn_gray);
                btnDetailsXiazai.setTextColor(Color.parseColor("#b9b9b9"));
                btnDetailsQueren.setTextColor(Color.parseColor("#b9b9b9"));
            }
            else if(policy.getState().equals("2")||policy.getState().equals("3")){
                btnDetailsXiazai.setEnabled(true);
                btnDetailsQueren.setEnabled(false);
                btnDetailsQueren.setTextColor(Color.parseColor("#b9b9b9"));
                btnDetailsXiazai.setTextColor(Color.parseColor("#e94b35"));
                btnDetailsXiazai.setBackgroundResource(R.mipmap.baodanxiangqing_btn_red);
                btnDetailsQueren.setBackgroundResource(R.mipmap.baodanxiangqing_btn_gray);
            }


            }
        }

    }

    @Override
    public CarouselView getCarouselView() {
        // Backs the carousel used in initView to load the logo URL.
        return ivPolicyDetails;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns no presenter; this screen uses none.
        return null;
    }

    @Override
    protected void onPresenterReady() {

    }
    protected ProgressDialog progressDialog=null;
    /**
     * Works like MyPolicyActivity.downloadPolicy, but here the dialog is only created and given a
     * message. Loading feedback comes from showLoading on progress and hideLoading on finish.
     */
    public void downloadPolicy(String url, String saveDirectory) {
        // An empty document URL means the contract has not been issued yet, so it only shows a
        // toast.
        if (TextUtils.isEmpty(url)){
            showToast("保单合同出单中，请耐心等待！");
            return;
        }
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("亲，努力下载中。。。");
        DownloadManager2.getInstance().download(url, saveDirectory,new DownloadManager2.DownloadCallback(){

            @Override
            public void onDownloadSuccess() {
                showToast("下载完成");
                hideLoading();
                Toast.makeText(MyPolicyDetailsActivity.this,"下载成功", Toast.LENGTH_SHORT).show();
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
            }
        });
    }

    @OnClick({R.id.btn_details_xiazai, R.id.btn_details_queren})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_details_xiazai:
                // Passes the policy's document URL and a target such as the storage root plus
                // "policy.pdf"; this path shadows nothing, since the parameter takes this
                // concatenated value.
                downloadPolicy(policy.getDoc(),saveDirectory+"policy.pdf");
                break;
            case R.id.btn_details_queren:
                Intent cashierIntent = new Intent(this,CashierActivity.class);
                cashierIntent.putExtra("type","1");
                cashierIntent.putExtra("time",policy.getDepartureDate());
                // Same conversion as the list screen. For example, "12.50元" reaches
                // MoneyUtils.parseAmount as "12.50".
                cashierIntent.putExtra("money", MoneyUtils.parseAmount(policy.getInsurancePremium().replaceAll("元","")));
                cashierIntent.putExtra("unionparam",policy.getId());
                cashierIntent.putExtra("whichPayType","pay");
                // Started for a result under payRequestCode, with the same extras the list screen
                // sends for the same policy.
                startActivityForResult(cashierIntent,payRequestCode);
                break;
        }
    }
}
