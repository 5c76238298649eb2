/*
 * Handles low-limit repayment. init creates the repayment and payment presenters, sets up the
 * action bar and list adapter, and reads the amount once from txt_limit_rembur_money. Tapping the
 * pay image sends that amount, in hundredths, to ETCSubmitPresenter.payUnion when it is above
 * zero, and shows a toast otherwise. onActivityResult reads the UnionPay result and, on success,
 * reports the repayment with type "2" and the same amount.
 */
package com.belvavan.owner.view.serverfuncation.etc.repayment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belvavan.owner.MainActivity;
import com.belvavan.owner.R;
import com.belvavan.owner.adapter.LimitRembursementAdapter;
import com.belvavan.owner.entity.HistoryInfo;
import com.belvavan.owner.presenter.serverfuncation.etc.CreditCardRepaymentPresenter;
import com.belvavan.owner.presenter.serverfuncation.etc.ETCSubmitPresenter;
import com.belvavan.owner.utils.NumberUtils;
import com.belvavan.owner.utils.SpUtils;
import com.belvavan.owner.view.controls.ActionBar;
import com.belvavan.owner.view.serverfuncation.etc.consume.ETCSubmitAble;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_limit_rembursement)
public class LimitRembursementActivity extends MainActivity implements LimitRembursementActivityAble, ETCSubmitAble, CreditCardRepaymentAble {
    @ViewInject(R.id.list_limit_rembursement)
    private PullToRefreshListView list_limit_rembursement;  //明细列表

    @ViewInject(R.id.title_limit_rembursement)
    private ActionBar title_limit_rembursement;

    @ViewInject(R.id.img_limit_rembur_pay)
    private ImageView img_limit_rembur_pay;
    @ViewInject(R.id.txt_limit_rembur_money)
    private TextView txt_limit_rembur_money;


    private Context context;

    private List<HistoryInfo.ResultBean> historInfolist;
    private List<HistoryInfo.ResultBean> itemhistorInfolist;
    private LimitRembursementAdapter limitRembursementAdapter;
    /**
     * Captured once in init. Later changes to txt_limit_rembur_money do not affect what is paid or
     * reported.
     */
    private String money;


    private ETCSubmitPresenter etcSubmitPresenter;
    private CreditCardRepaymentPresenter creditCardRepaymentPresenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        context = this;
        init();
    }

    private void init() {
        creditCardRepaymentPresenter = new CreditCardRepaymentPresenter(context,this);
        etcSubmitPresenter = new ETCSubmitPresenter(this);
        title_limit_rembursement.setTxt_back("低额度还款");
        title_limit_rembursement.setLl_vertical(0);
        title_limit_rembursement.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });

        limitRembursementAdapter = new LimitRembursementAdapter(context,historInfolist);
        list_limit_rembursement.setAdapter(limitRembursementAdapter);

        // Runs after injection, so it reads the text the layout gives txt_limit_rembur_money at
        // creation.
        money= txt_limit_rembur_money.getText().toString().trim();

    }


    @Event(R.id.img_limit_rembur_pay)
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_limit_rembur_pay: //支付
               // A value of zero, such as "0.00", shows "账单金额为0" and starts no payment. For
               // example, "5.5" gives 550 > 0 and proceeds.
               if(NumberUtils.stringToDouble(money)*100>0){

                   // Math.round avoids truncation. For example, "0.29"*100 is 28.999…, which
                   // rounds to 29.
                   etcSubmitPresenter.payUnion(context, "" + (int) Math.round(NumberUtils.stringToDouble(money) * 100));
               }else{
                   showToast("账单金额为0");
               }

                break;
        }
    }

    @Override
    public void setUnionOrder(String orderNumber) {

    }

    @Override
    public void showLoadingCircle() {

    }

    @Override
    public void hideLoadingCircle() {

    }

    @Override
    public void showToast(String text) {
        Toast.makeText(this,text,Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The loading callback is called first, whatever the result.
        hideLoadingCircle();
        String msg = "";
        /*
         * 支付控件返回字符串:success、fail、cancel 分别代表支付成功，支付失败，支付取消
         */
        String str = "";

        if (data != null) {
            // The result is read from the "pay_result" extra, whose value is success, fail or
            // cancel.
            str = data.getExtras().getString("pay_result");
            if (str.equalsIgnoreCase("success")) {
                msg = "支付成功";
                // Type "2" reports the low-limit repayment with the amount captured in init.
                creditCardRepaymentPresenter.getIds(SpUtils.getID(context,"personalid"),"2",money);
                showToast(msg);

            } else if (str.equalsIgnoreCase("fail")) {
                msg = "支付失败";
                showToast(msg);

            } else if (str.equalsIgnoreCase("cancel")) {
                // Cancel shows the failure message, and nothing is reported.
                msg = "支付失败";

                showToast(msg);
            }
        }
    }
}
