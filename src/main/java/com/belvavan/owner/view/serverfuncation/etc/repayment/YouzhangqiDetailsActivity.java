/*
 * Shows repayment details for the other kind of card and pays its amount through the UnionPay
 * plugin. The flow mirrors WuzhangqiDetailsActivity but uses YouzhangqiDetailsPresenter with code
 * "2". This screen also shows a total amount from the server next to the date and the cards. The
 * amount paid comes from the "HavePaymentDaysAmount" Intent extra, not from the server total. The
 * details request is sent from inside init, the list starts with an empty adapter, and sendEntity
 * replaces that adapter when data arrives; sendOK repeats the same request.
 */
package com.belvavan.owner.view.serverfuncation.etc.repayment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.unionpay.UPPayAssistEx;
import com.belvavan.owner.MainActivity;
import com.belvavan.owner.R;
import com.belvavan.owner.adapter.YouzhangqiDetailsAdapter;
import com.belvavan.owner.entity.WuzhangqiDetailsInfo;
import com.belvavan.owner.presenter.serverfuncation.etc.ETCSubmitPresenter;
import com.belvavan.owner.presenter.serverfuncation.etc.RepaymentTypePresenter;
import com.belvavan.owner.presenter.serverfuncation.etc.YouzhangqiDetailsPresenter;
import com.belvavan.owner.utils.NumberUtils;
import com.belvavan.owner.utils.SpUtils;
import com.belvavan.owner.view.controls.ActionBar;
import com.belvavan.owner.view.serverfuncation.etc.consume.ETCSubmitAble;
import com.belvavan.owner.view.serverfuncation.etc.consume.RepaymentAble;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_youzhangqi_details)
public class YouzhangqiDetailsActivity extends MainActivity implements WuzhangqiDetailsActivityAble, ETCSubmitAble,RepaymentAble {
    private Context context;
    private ProgressDialog progressDialog ;
    private List<WuzhangqiDetailsInfo.ResultBean.CardsBean> cardsBean;
    /**
     * Remains null when the extra is missing or empty, and the pay button then reads it as it
     * stands.
     */
    private String HavePaymentDaysAmount;
    private RepaymentTypePresenter repaymentTypePresenter;
    private YouzhangqiDetailsAdapter youzhangqiDetailsAdapter;
    private ETCSubmitPresenter etcSubmitPresenter;
    private YouzhangqiDetailsPresenter youzhangqiDetailsPresenter;
    @ViewInject(R.id.list_youzhangqi_details)
    private PullToRefreshListView list_youzhangqi_details;
    @ViewInject(R.id.tv_youzhangqi_details_zongmoney)
    private TextView tv_youzhangqi_details_zongmoney;
    @ViewInject(R.id.tv_youzhangqi_details_data)
    private TextView tv_youzhangqi_details_data;
    @ViewInject(R.id.title_etc_youzhangqi_details)
    private ActionBar title_etc_youzhangqi_details;
    @ViewInject(R.id.tv_youzhangqi_details_money)
    private TextView tv_youzhangqi_details_money;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before init, since init uses the injected views and the bound click handler
        // depends on it.
        x.view().inject(this);
        context=this;
        init();
    }

    private void init() {

        if (progressDialog==null){
            progressDialog= new ProgressDialog(context);
            progressDialog.setMessage("加载中....");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }
        etcSubmitPresenter=new ETCSubmitPresenter(this);
        cardsBean=new ArrayList<>();
        // Refresh gestures are disabled, so sendOK is the only path that reloads the list.
        list_youzhangqi_details.setMode(PullToRefreshBase.Mode.DISABLED);

        title_etc_youzhangqi_details.setLl_vertical(0);
        title_etc_youzhangqi_details.setTxt_back("有账期记账卡还款详情");

        title_etc_youzhangqi_details.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Only a non-empty extra overwrites the label, otherwise the layout's default text
        // remains.
        if(!TextUtils.isEmpty(getIntent().getStringExtra("HavePaymentDaysAmount"))){
            HavePaymentDaysAmount=getIntent().getStringExtra("HavePaymentDaysAmount");
            tv_youzhangqi_details_money.setText(HavePaymentDaysAmount);
        }
        youzhangqiDetailsPresenter=new YouzhangqiDetailsPresenter(context,this);
        repaymentTypePresenter=new RepaymentTypePresenter(context,this);
        // Sent only after both presenters exist, because the details response may lead to
        // RepaymentTypePresenter calls later in the flow.
        youzhangqiDetailsPresenter.getIds(SpUtils.getID(context,"personalid"),"2");
        // Gives the list an empty adapter until sendEntity installs one backed by the server's
        // cards.
        youzhangqiDetailsAdapter=new YouzhangqiDetailsAdapter(context,cardsBean);
        list_youzhangqi_details.setAdapter(youzhangqiDetailsAdapter);
    }

    @Event(value = {R.id.tv_huankuan_youzhangqi})
    private void onClick(View v){
        switch (v.getId()){
            case R.id.tv_huankuan_youzhangqi:
                //金额以分为单位提交
                if(NumberUtils.stringToDouble(HavePaymentDaysAmount)*100>0){
                    etcSubmitPresenter.payUnion(context,((int)Math.round(NumberUtils.stringToDouble(HavePaymentDaysAmount)*100))+"");
                }else{
                    showToast("账单金额为0");
                }
                break;
        }
    }

    @Override
    public void setUnionOrder(String number) {
        // Hands the order number from ETCSubmitPresenter to the plugin, whose result returns
        // through onActivityResult below.
        UPPayAssistEx.startPay(context,null,null,number,"00");
    }

    /*
    * 接收回调结果
    * */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Hiding comes before the null check so the dialog never stays up when the plugin returns
        // no data.
        hideLoadingCircle();
        if (data == null){
            return;
        }
        String str = data.getExtras().getString("pay_result");
        if( str.equalsIgnoreCase("success")){
            str = "支付成功";
            // Uses code "2" and the amount shown on the label, matching the code used for loading
            // the details.
            repaymentTypePresenter.getIds(SpUtils.getID(context,"personalid"),"2",tv_youzhangqi_details_money.getText().toString().trim()+"");
            showToast(str);
        }else if( str.equalsIgnoreCase("fail")){
            str = "支付失败";
            showToast(str);
        }else if(str.equalsIgnoreCase("cancel")){
            // A cancel is reported with the same message as a failure, and unknown results are
            // ignored silently.
            str = "支付失败";
            showToast(str);
        }
    }

    @Override
    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoadingCircle() {
        if(progressDialog!=null){
            progressDialog.show();
        }
    }

    @Override
    public void hideLoadingCircle() {
        // Dismissing only when the dialog is showing lets callers hide it without tracking its
        // state.
        if(progressDialog!=null&&progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }

    /**
     * These callbacks are part of WuzhangqiDetailsActivityAble, and this screen does nothing for
     * them.
     */
    @Override
    public void setUpdate() {

    }

    @Override
    public void startActivity(String id) {

    }

    @Override
    public void sendEntity(WuzhangqiDetailsInfo wuzhangqiDetailsInfo) {
        // The date, total and cards all come from the same result object, and a new adapter is
        // built for each response.
        cardsBean=wuzhangqiDetailsInfo.getResult().getCards();
        tv_youzhangqi_details_data.setText(wuzhangqiDetailsInfo.getResult().getDate());
        tv_youzhangqi_details_zongmoney.setText(wuzhangqiDetailsInfo.getResult().getAmount());
        youzhangqiDetailsAdapter=new YouzhangqiDetailsAdapter(context,cardsBean);
        list_youzhangqi_details.setAdapter(youzhangqiDetailsAdapter);
    }

    @Override
    public void sendEntityError() {

    }

    @Override
    public void setRefresh() {

    }

    @Override
    public void sendOK() {
        // Same request as in init, so the list, date and total are refreshed together.
        youzhangqiDetailsPresenter.getIds(SpUtils.getID(context,"personalid"),"2");
    }
}
