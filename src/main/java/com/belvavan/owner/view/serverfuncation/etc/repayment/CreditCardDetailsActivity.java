/*
 * Shows the bound credit card repayment details and starts UnionPay repayments. init prepares the
 * progress dialog, reads the optional CreditCardAmount extra, builds the presenters and the
 * repayment dialog, binds the adapter to the shared creditCardDetails list, and requests data for
 * the stored "personalid". sendEntity fills the total and the list, and setRefresh turns on
 * pull-to-refresh. Each of the dialog's three choices either records in start which repayment is
 * underway and passes the amount to ETCSubmitPresenter.payUnion, or opens the low-limit screen.
 * setUnionOrder launches the UnionPay control, and onActivityResult reports a successful payment
 * to CreditCardRepaymentPresenter based on start.
 */
package com.belvavan.owner.view.serverfuncation.etc.repayment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.unionpay.UPPayAssistEx;
import com.belvavan.owner.MainActivity;
import com.belvavan.owner.R;
import com.belvavan.owner.adapter.CreditCardAdapter;
import com.belvavan.owner.entity.CreditCardDetailsInfo;
import com.belvavan.owner.presenter.serverfuncation.etc.CreditCardDetailsPresenter;
import com.belvavan.owner.presenter.serverfuncation.etc.CreditCardRepaymentPresenter;
import com.belvavan.owner.presenter.serverfuncation.etc.ETCSubmitPresenter;
import com.belvavan.owner.utils.NumberUtils;
import com.belvavan.owner.utils.SpUtils;
import com.belvavan.owner.view.controls.ActionBar;
import com.belvavan.owner.view.controls.CreditCardDetailsDialog;
import com.belvavan.owner.view.controls.CreditCardDetailsDialogListener;
import com.belvavan.owner.view.serverfuncation.etc.consume.ETCSubmitAble;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 绑定信用卡还款详情页面
 */
@ContentView(R.layout.activity_credit_card_details)
public class CreditCardDetailsActivity extends MainActivity implements CreditCardDetailsDialogListener, CreditCardDetailsActivityAble, ETCSubmitAble,CreditCardRepaymentAble {


    @ViewInject(R.id.title_creditcard_details)
    private ActionBar title_creditcard_details;


    @ViewInject(R.id.tv_aggregate_money)
    private TextView tv_aggregate_money;  //累计消费
    @ViewInject(R.id.tv_refund_money)
    private TextView tv_refund_money;    //本期已还款金额
    @ViewInject(R.id.tv_credit_time)
    private TextView tv_credit_time;   //最后一次还款时间

    @ViewInject(R.id.btn_repayment)
    private Button btn_repayment;   //立即还款

    @ViewInject(R.id.list_credit_card_details)
    private PullToRefreshListView list_credit_card_details;    //还款详情

    private ProgressDialog progressDialog = null;
    private Context context;

    /**
     * pullType records the kind of load: 304 at start, 306 after a pull-down and 305 after a
     * pull-up. pageNo is reset or advanced by the refresh listener.
     */
    private int pageCount = 10;
    private int pageNo = 1;
    private int pullType = 304;
    private CreditCardDetailsPresenter creditCardDetailsPresenter;
    private CreditCardAdapter creditCardAdapter;
    /**
     * This is the same list instance the adapter holds. It must be changed in place, never
     * reassigned, or the adapter keeps showing the old list.
     */
    private List<CreditCardDetailsInfo.ResultBean.CardsBean> creditCardDetails;//绑定项
    private List<CreditCardDetailsInfo.ResultBean> creditCardDetailsInfolist;  //还款详情

    private CreditCardDetailsDialog creditCardDetailsDialog;
    /**
     * This stays null when the launching intent has no "CreditCardAmount" extra or an empty one.
     */
    private String CreditCardAmount;

    private ETCSubmitPresenter etcSubmitPresenter;
    private CreditCardRepaymentPresenter creditCardRepaymentPresenter;
    /**
     * Holds "tv_repayment" or "tv_repaymentt" to mark which payment was started last, so
     * onActivityResult knows how to report it. It is null until one is chosen.
     */
    private String start;

    /**
     * The total from the most recent sendEntity, used by tv_repaymentt. It is null before the
     * first load.
     */
    private String amountAll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        context = this;
        init();

    }

    private void init() {
        // The null check keeps a single dialog even if init runs again.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("加载中....");
            progressDialog.setCanceledOnTouchOutside(false);
            // The dialog cannot be dismissed by touch or back, so only hideLoadingCircle closes
            // it.
            progressDialog.setCancelable(false);
        }

        // Pulling stays disabled until the presenter calls setRefresh, which enables both
        // directions.
        list_credit_card_details.setMode(PullToRefreshBase.Mode.DISABLED);


        // The amount is read only when the extra is non-empty. Otherwise tv_refund_money keeps its
        // layout text.
        if(!TextUtils.isEmpty(getIntent().getStringExtra("CreditCardAmount"))){
            CreditCardAmount =  getIntent().getStringExtra("CreditCardAmount");
            tv_refund_money.setText(CreditCardAmount);
        }

        etcSubmitPresenter = new ETCSubmitPresenter(this);   //银联支付

        title_creditcard_details.setTxt_back("绑定信用卡还款详情");
        title_creditcard_details.setLl_vertical(0);
        title_creditcard_details.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        creditCardDetails = new ArrayList<CreditCardDetailsInfo.ResultBean.CardsBean>();
        creditCardDetailsInfolist = new ArrayList<CreditCardDetailsInfo.ResultBean>();
        creditCardDetailsPresenter = new CreditCardDetailsPresenter(context, this);
        creditCardRepaymentPresenter = new CreditCardRepaymentPresenter(context,this);
        creditCardDetailsDialog = new CreditCardDetailsDialog(context);
        // Registers this activity so the dialog's buttons call tv_repayment, tv_repaymentt and
        // tv_repaymenttt below.
        creditCardDetailsDialog.setCreditCardDetailsDialog(this);

        creditCardAdapter = new CreditCardAdapter(context, creditCardDetails);
        list_credit_card_details.setAdapter(creditCardAdapter); //绑定适配器
        // Initial load for the saved "personalid". The result arrives in sendEntity or
        // sendEntityError.
        creditCardDetailsPresenter.getIds(SpUtils.getID(context, "personalid"));

    }

    @Event(R.id.btn_repayment)
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_repayment://信用卡还款
                // Nothing is paid here. The user's choice comes back through the dialog listener
                // methods.
                creditCardDetailsDialog.show();


                break;
        }
    }

    /**
     * Called from setRefresh, and each call replaces the previous listeners. The item click
     * listener is also registered only here.
     */
    private void setListen() {
        list_credit_card_details.setMode(PullToRefreshBase.Mode.BOTH);
        list_credit_card_details.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullType = 306;
                // A pull-down starts again from page 1 and reloads.
                pageNo = 1;
                creditCardDetailsPresenter.getIds(SpUtils.getID(context, "personalid"));

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullType = 305;
                // pageNo advances by one per pull-up, for example 1 becomes 2.
                pageNo = pageNo + 1;
                // The details come whole, so pulling up loads them again as well.
                creditCardDetailsPresenter.getIds(SpUtils.getID(context, "personalid"));

            }
        });
        // Any row opens CreditCardActivity with no extras, whatever position was tapped.
        list_credit_card_details.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(CreditCardDetailsActivity.this, CreditCardActivity.class);
                startActivity(intent);
            }
        });

    }


    @Override
    public void setUpdate() {

    }

    @Override
    public void sendEntity(CreditCardDetailsInfo creditCardDetailsInfo) { //累计还款
      // amountAll is stored because tv_repaymentt later pays exactly this total.
      amountAll = creditCardDetailsInfo.getResult().getAmount();
        tv_aggregate_money.setText(amountAll);
        // clear then addAll keeps the adapter's list instance, and notifyDataSetChanged redraws
        // it.
        creditCardDetails.clear();
        creditCardDetails.addAll(creditCardDetailsInfo.getResult().getCards());
        creditCardAdapter.notifyDataSetChanged();
        // Ends the refresh animation started by a pull.
        list_credit_card_details.onRefreshComplete();
    }

    @Override
    public void setRefresh() {
        setListen();
    }

    @Override
    public void startActivity(String id) {

    }

    @Override
    public void showToast(String text) {
        Toast.makeText(this,text,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoadingCircle() {
         if(progressDialog!=null)
             progressDialog.show();
    }



    @Override
    public void hideLoadingCircle() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void sendEntityError() {
        // On error the animation also has to be stopped, or the list stays in its refreshing
        // state.
        list_credit_card_details.onRefreshComplete();
    }

    @Override
    public void sendOK() {

    }

    @Override
    public void tv_repayment() {  //还当前页面的

       start = "tv_repayment";
        // The amount is converted to hundredths. For example, "12.34" gives 12.34*100 =
        // 1233.9999…, which Math.round turns into 1234. A plain int cast would truncate it to
        // 1233.
        etcSubmitPresenter.payUnion(context, "" + (int) Math.round(NumberUtils.stringToDouble(CreditCardAmount) * 100));
    }
    @Override
    public void tv_repaymentt() {  //累计还款
        start = "tv_repaymentt";

       // Same conversion, applied to the loaded total instead of the amount from the intent.
       etcSubmitPresenter.payUnion(context,""+(int)Math.round(NumberUtils.stringToDouble(amountAll)*100));
    }

    @Override
    public void tv_repaymenttt() { //低额度还款

        // Low-limit repayment pays from its own screen, so start is left unchanged here.
        Intent intent = new Intent(this,LimitRembursementActivity.class);
        startActivity(intent);



    }

    @Override
    public void setUnionOrder(String orderNumber) {

        // Launches the UnionPay control with the order number. Its outcome comes back through
        // onActivityResult.
        UPPayAssistEx.startPay(this, null, null, orderNumber, "00");
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The loading dialog is hidden first, whatever the outcome, including when data is null.
        hideLoadingCircle();

        String msg = "";
        /*
         * 支付控件返回字符串:success、fail、cancel 分别代表支付成功，支付失败，支付取消
         */
        String str = "";
        if (data != null) {

            // The payment control reports its result in the "pay_result" extra as success, fail or
            // cancel.
            str = data.getExtras().getString("pay_result");
            if (str.equalsIgnoreCase("success")) {
                msg = "支付成功";
                if(!TextUtils.isEmpty(start)){

                    // The report type depends on the choice made: "0" reports CreditCardAmount,
                    // and "1" reports the total read back from tv_aggregate_money's text.
                    if(start.equals("tv_repayment")){
                        creditCardRepaymentPresenter.getIds(SpUtils.getID(context,"personalid"),"0",CreditCardAmount);
                    }else if(start.equals("tv_repaymentt")) {
                        creditCardRepaymentPresenter.getIds(SpUtils.getID(context, "personalid"), "1", "" + tv_aggregate_money.getText().toString().trim());
                    }
                }
                showToast(msg);

            } else if (str.equalsIgnoreCase("fail")) {
                msg = "支付失败";
                showToast(msg);

            } else if (str.equalsIgnoreCase("cancel")) {
                // Cancel shows the same message as fail, and neither reports a repayment.
                msg = "支付失败";

                showToast(msg);
            }
        }
    }
}
