/*
 * Shows the pending repayment orders with a summary of the total and the fee, and opens the
 * withdrawal screen either for one order or for the whole total. The presenter fills the recycler
 * view returned by getRecycleView and calls back showSummary, showEmpty, showContent and
 * openWithdraw. Pull-to-refresh and load-more reach the presenter through refreshListener.
 * showSummary caches the formatted total and fee in money and withdrawMoney, and the bottom button
 * forwards whatever was stored last. Both withdrawal paths use request code 132, and any RESULT_OK
 * that comes back reloads the list.
 */
package com.belvavan.owner.owner.home.mine.payment.repayment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvavan.owner.R;
import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.base.view.TitleView;
import com.belvavan.owner.owner.base.MainActivity;
import com.belvavan.owner.owner.entity.RePayListEntity;
import com.belvavan.owner.owner.home.mine.payment.paymentwithdraw.PayMentWithDrawActivity;
import com.belvavan.owner.owner.utils.MoneyUtils;
import com.belvavan.owner.owner.utils.PhoneUtils;
import com.belvavan.owner.owner.view.XRecyclerView;

/**
 * 待回款详情
 */
public class RePaymentActivity extends MainActivity implements RePaymentView {

    @BindView(R.id.payment_detail_recycle)
    XRecyclerView rePaymentRecycle;
    @BindView(R.id.re_wuxiaoxi)
    RelativeLayout reWuxiaoxi;
    @BindView(R.id.tv_norepaymoney)
    TextView tvNorepaymoney;
    @BindView(R.id.tv_fatefee)
    TextView tvFatefee;
    @BindView(R.id.btn_repay)
    Button btn_repay;
    /**
     * Formatted total from the latest showSummary call; it stays null until that call has run.
     */
    private String money;
    /**
     * Formatted fee total from the latest showSummary call, sent as the "withdrawmoney" extra by
     * the bottom button.
     */
    private String withdrawMoney;


    @Override
    protected BasePresenter createPresenter() {
        // Delegates to newPresenter, and every presenter call below casts to RePaymentPresenter,
        // so an override has to return that type.
        return newPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_detail);
    }


    protected RePaymentPresenter newPresenter() {
        return new RePaymentPresenter();
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.payment_detail_title);
        titleView.setTitle("提现");
        titleView.setRightImage(R.mipmap.renzheng_kefu);
        titleView.setOnLeftClickListener(new TitleView.OnLeftClickListener() {
            @Override
            public void onLeftClick(View v) {
                // Back always reports RESULT_OK to the screen that started this one, whether or
                // not a withdrawal happened.
                RePaymentActivity.this.setResult(RESULT_OK);
                finish();
            }
        });
        titleView.setOnRightClickListener(new TitleView.OnRightClickListener() {
            @Override
            public void onRightClick(View v) {
                // The right-hand title icon dials the support number through PhoneUtils.
                PhoneUtils.callPhone(currentActivity, "4000000000");
            }
        });
        rePaymentRecycle.setVerticalLinearLayout();
        // refreshListener is a field initialised when the activity object is created, so it is
        // already set when initView passes it here.
        rePaymentRecycle.setOnRefreshLoadListener(refreshListener);
    }

    @Override
    protected void onPresenterReady() {
        ((RePaymentPresenter) presenter).loadList(this);
    }

    @Override
    public XRecyclerView getRecycleView() {
        return rePaymentRecycle;
    }

    @Override
    public void showSummary(RePayListEntity result) {
        // The total and fee are cached for onViewClicked; the two labels below format the same
        // values again.
        money = MoneyUtils.formatMoney(result.getResult().getSummoney());
        withdrawMoney = MoneyUtils.formatMoney(result.getResult().getSumlatefee());
        tvNorepaymoney.setText("提现总金额（元） " + MoneyUtils.formatMoney(result.getResult().getSummoney()));
        tvFatefee.setText("手续费（元） " + MoneyUtils.formatMoney(result.getResult().getSumlatefee()));
        // Exact comparison: only a total of exactly 0.0 greys the button and makes it unclickable,
        // and any non-zero total enables it.
        if (result.getResult().getSummoney() == 0.0) {
            btn_repay.setBackgroundResource(R.drawable.bg_circle_gray);
            btn_repay.setClickable(false);
        } else {
            btn_repay.setBackgroundResource(R.drawable.bg_circle_orange);
            btn_repay.setClickable(true);
        }
    }

    /**
     * Refresh repeats the same loadList call used for the first load, while load-more goes through
     * loadMoreList.
     */
    XRecyclerView.RefreshLoadListener refreshListener = new XRecyclerView.RefreshLoadListener() {
        @Override
        public void onRefresh() {
            ((RePaymentPresenter) presenter).loadList(RePaymentActivity.this);
        }

        @Override
        public void onLoadMore() {
            ((RePaymentPresenter) presenter).loadMoreList(RePaymentActivity.this);
        }
    };

    @Override
    public void showEmpty() {
        // The list and the empty-state layout are toggled as a pair, so exactly one of them is
        // visible after either call.
        rePaymentRecycle.setVisibility(View.GONE);
        reWuxiaoxi.setVisibility(View.VISIBLE);
    }

    @Override
    public void showContent() {
        rePaymentRecycle.setVisibility(View.VISIBLE);
        reWuxiaoxi.setVisibility(View.GONE);
    }

    @Override
    public void openWithdraw(RePayListEntity.ResultBean.OrdersBean ordersBean) {
        Intent intent = new Intent(this, PayMentWithDrawActivity.class);
        // The net amount is money minus latefees, and the cast to long truncates it before
        // formatting; for example 1050.7 - 50.2 = 1000.5 is passed as 1000.
        intent.putExtra("money", MoneyUtils.formatMoney((long) (ordersBean.getMoney() - ordersBean.getLatefees())));
        intent.putExtra("withdrawmoney", MoneyUtils.formatMoney((long) ordersBean.getLatefees()));
        intent.putExtra("orderid", ordersBean.getOrderid());
        // Type "0" goes with a real orderid for a single order, and the bottom button sends type
        // "1" with an empty orderid for the total.
        intent.putExtra("type", "0");
        // The bottom button uses the same request code 132.
        startActivityForResult(intent, 132);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so RESULT_OK from either withdrawal path reloads the list,
        // while a cancelled result leaves it as it is.
        if (resultCode == RESULT_OK) {
            ((RePaymentPresenter) presenter).loadList(this);
        }
    }

    @OnClick(R.id.btn_repay)
    public void onViewClicked() {
        Intent intent = new Intent(this, PayMentWithDrawActivity.class);
        // Sends the values cached by the last showSummary rather than reading the label text.
        intent.putExtra("money", money);
        intent.putExtra("withdrawmoney", withdrawMoney);
        intent.putExtra("orderid", "");
        intent.putExtra("type", "1");
        startActivityForResult(intent, 132);
    }
}
