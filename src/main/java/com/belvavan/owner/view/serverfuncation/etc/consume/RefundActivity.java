/*
 * Repayment screen that loads the user's outstanding amounts and pays the total through UnionPay.
 * In init, RefundActivityPresenter fetches amounts for the id stored under "personalid", and
 * sendEntity stores and shows the total plus three parts. Each part's row opens its own detail
 * screen with that amount. The pay button turns the total into cents and asks ETCSubmitPresenter
 * for an order, and setUnionOrder hands that order to the UnionPay plugin. The plugin's result
 * arrives in onActivityResult, which on success reports the payment through RepaymentPresenter.
 */
package com.belvavan.owner.view.serverfuncation.etc.consume;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.unionpay.UPPayAssistEx;
import com.belvavan.owner.MainActivity;
import com.belvavan.owner.R;
import com.belvavan.owner.entity.RefundActivityInfo;
import com.belvavan.owner.presenter.serverfuncation.etc.ETCSubmitPresenter;
import com.belvavan.owner.presenter.serverfuncation.etc.RefundActivityPresenter;
import com.belvavan.owner.presenter.serverfuncation.etc.RepaymentPresenter;
import com.belvavan.owner.utils.NumberUtils;
import com.belvavan.owner.utils.SpUtils;
import com.belvavan.owner.view.controls.ActionBar;
import com.belvavan.owner.view.serverfuncation.etc.repayment.CreditCardDetailsActivity;
import com.belvavan.owner.view.serverfuncation.etc.repayment.RefundActivityAble;
import com.belvavan.owner.view.serverfuncation.etc.repayment.WuzhangqiDetailsActivity;
import com.belvavan.owner.view.serverfuncation.etc.repayment.YouzhangqiDetailsActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 还款界面
 */
@ContentView(R.layout.activity_refund)
public class RefundActivity extends MainActivity implements RefundActivityAble,ETCSubmitAble {
    @ViewInject(R.id.title_etc_refund)
    private ActionBar title_etc_refund;
    @ViewInject(R.id.tv_demand)
    private TextView tv_demand;
    @ViewInject(R.id.tv_refund_amount)
    private TextView tv_refund_amount;
    @ViewInject(R.id.tv_wuzhangqi)
    private TextView tv_wuzhangqi;
    @ViewInject(R.id.tv_youzhangqi)
    private TextView tv_youzhangqi;
    @ViewInject(R.id.tv_xinyongka)
    private TextView tv_xinyongka;
    @ViewInject(R.id.ll_wuzhangqi)
    private LinearLayout ll_wuzhangqi;
    @ViewInject(R.id.ll_youzhangqi)
    private LinearLayout ll_youzhangqi;
    @ViewInject(R.id.ll_xinyongka)
    private LinearLayout ll_xinyongka;
    /**
     * Created once in init; it is shown and dismissed only through showLoadingCircle and
     * hideLoadingCircle.
     */
    private ProgressDialog progressDialog = null;
    private RefundActivityPresenter refundActivityPresenter;
    private RepaymentPresenter repaymentPresenter;
    private ETCSubmitPresenter etcSubmitPresenter;
    private RefundActivityInfo.ResultBean info;
    private Context context;
    /**
     * Amount strings as received in sendEntity. amount is what the pay button submits and what is
     * reported after a successful payment; the others go to the detail screens.
     */
    private String amount,noPaymentDaysAmount,havePaymentDaysAmount,creditCardAmount;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        context = this;
        init();
    }

    private void init() {
        // Not cancelable by touch or back, so it stays up until hideLoadingCircle dismisses it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("加载中....");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }
        etcSubmitPresenter = new ETCSubmitPresenter(this);
        title_etc_refund.setTxt_back("还款");
        title_etc_refund.setLl_vertical(0);
        title_etc_refund.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        refundActivityPresenter = new RefundActivityPresenter(context, this);
        // First load of the amounts for the stored user id; the result arrives in sendEntity.
        refundActivityPresenter.getIds(SpUtils.getID(context,"personalid"));
        repaymentPresenter = new RepaymentPresenter(context, this);

    }

    @Event(value = {R.id.tv_demand, R.id.tv_huankuan_refund,R.id.ll_wuzhangqi,R.id.ll_xinyongka,R.id.ll_youzhangqi})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_huankuan_refund://还款
                // Converts to cents and rounds before the int cast, because double products can
                // land just below the whole number: 0.29 times 100 gives 28.999999999999996, which
                // rounds to 29 but would cast to 28.
                double amountSubmit= NumberUtils.stringToDouble(amount)*100;
                // Zero or negative totals never reach the payment presenter.
                if (amountSubmit>0){
                    etcSubmitPresenter.payUnion(context,"" + (int) Math.round(amountSubmit));
                }else {
                    showToast("账单金额为0");
                }
                break;
            case R.id.tv_demand://缴纳费用
                Intent intent = new Intent(context, ETCActivity.class);
                startActivity(intent);
                // Finishing after the launch means pressing back from ETCActivity does not return
                // to this screen.
                finish();
                break;
            case R.id.ll_wuzhangqi:
                Intent intent_wuzhangqi = new Intent(context, WuzhangqiDetailsActivity.class);
                intent_wuzhangqi.putExtra("NoPaymentDaysAmount", noPaymentDaysAmount);
                startActivity(intent_wuzhangqi);
                break;
            case R.id.ll_youzhangqi:
                Intent intent_youzhangqi = new Intent(context, YouzhangqiDetailsActivity.class);
                intent_youzhangqi.putExtra("HavePaymentDaysAmount", havePaymentDaysAmount);
                startActivity(intent_youzhangqi);
                break;
            case R.id.ll_xinyongka:
                Intent intent_xinyongka = new Intent(context, CreditCardDetailsActivity.class);
                intent_xinyongka.putExtra("CreditCardAmount", creditCardAmount);
                startActivity(intent_xinyongka);
                break;

        }
    }
    /**
     * Sends the order number from the presenter to the UnionPay plugin, whose result comes back
     * through onActivityResult.
     */
    @Override
    public void setUnionOrder(String orderNumber) {
        UPPayAssistEx.startPay(context, null, null, orderNumber, "00");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Dismisses the loading dialog for every result, including one with a null data intent,
        // before the outcome is checked.
        hideLoadingCircle();
        String str = "";
        if (data != null) {
            // 支付控件返回字符串:success、fail、cancel 分别代表支付成功，支付失败，支付取消
            str = data.getExtras().getString("pay_result");
            if (str.equalsIgnoreCase("success")) {
                str = "支付成功";
                // Reports the unconverted amount string, not the cent value sent to payUnion.
                repaymentPresenter.getIds(SpUtils.getID(context,"personalid"),amount);
                showToast(str);
            } else if (str.equalsIgnoreCase("fail")) {
                str = "支付失败";
                showToast(str);
            } else if (str.equalsIgnoreCase("cancel")) {
                str = "支付失败";
                showToast(str);
            }
        }
    }
    @Override
    public void startActivity(String id) {

    }

    @Override
    public void sendEntityError() {

    }

    @Override
    public void setRefresh() {

    }

    @Override
    public void sendEntity(RefundActivityInfo refundActivityInfo) {
        // Each amount is stored in a field before display, because the click handlers and the
        // payment later read these fields.
        info = refundActivityInfo.getResult();
        amount = info.getAmount();
        tv_refund_amount.setText(amount);
        noPaymentDaysAmount=info.getNoPaymentDaysAmount();
        tv_wuzhangqi.setText(noPaymentDaysAmount);
        havePaymentDaysAmount= info.getHavePaymentDaysAmount();
        tv_youzhangqi.setText(havePaymentDaysAmount);
        creditCardAmount=info.getCreditCardAmount();
        tv_xinyongka.setText(creditCardAmount);
    }

    @Override
    public void showToast(String text) {
        Toast.makeText(this,text,Toast.LENGTH_SHORT).show();
    }


    @Override
    public void showLoadingCircle() {
        // Guards against a call made before init has created the dialog.
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    @Override
    public void hideLoadingCircle() {
        // Dismisses only while showing, so repeated calls do nothing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void setUpdate() {

    }

    @Override
    public void sendOK() {
        // When the ETCSubmitAble success callback fires, the amounts are fetched again so the
        // screen shows the balance after the submission.
        refundActivityPresenter.getIds(SpUtils.getID(context,"personalid"));
    }
}
