/*
 * Lists the wallet's bill entries in a pull-to-refresh recycler view. The presenter loads the
 * first page once it is ready and on every refresh, loads more on scroll-to-end, and reaches the
 * list through getRecycleView. showEmpty and showContent swap the list for a no-records layout.
 * Leaving by the title back button reports RESULT_OK, which the wallet screen treats as a signal
 * to reload.
 */
package com.belvavan.owner.owner.home.mine.payment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvavan.owner.R;
import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.base.view.TitleView;
import com.belvavan.owner.owner.base.MainActivity;
import com.belvavan.owner.owner.entity.PayMentWalletEntity;
import com.belvavan.owner.owner.view.XRecyclerView;

public class PaymentActivity extends MainActivity implements PaymentView{


    @BindView(R.id.xrecycleview_payment)
    XRecyclerView xrecycleviewPayment;
    @BindView(R.id.re_wuxiaoxi)
    RelativeLayout reWuxiaoxi;
    /**
     * Pulling down reloads from the start via loadPayments; reaching the end calls
     * loadMorePayments. Both pass this activity as the view.
     */
    XRecyclerView.RefreshLoadListener refreshListener = new XRecyclerView.RefreshLoadListener() {
        @Override
        public void onRefresh() {
            ((PayMentPresenter)presenter).loadPayments(PaymentActivity.this);
        }

        @Override
        public void onLoadMore() {
            ((PayMentPresenter)presenter).loadMorePayments(PaymentActivity.this);
        }
    };

    protected BasePresenter initPresenter() {
        return createPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        // Binding fills xrecycleviewPayment and reWuxiaoxi, which initView and the empty/content
        // switches use.
        ButterKnife.bind(this);
    }

    protected PayMentPresenter createPresenter() {
        return new PayMentPresenter();
    }


    /**
     * Wallet data is not shown on this screen, so this is left empty.
     */
    @Override
    public void showWallet(PayMentWalletEntity walletEntity) {

    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.payment_title);
        titleView.setTitle("账单明细");
        xrecycleviewPayment.setVerticalLinearLayout();
        xrecycleviewPayment.setOnRefreshLoadListener(refreshListener);
        titleView.setOnLeftClickListener(new TitleView.OnLeftClickListener() {
            @Override
            public void onLeftClick(View view) {
                // This RESULT_OK is what makes the wallet screen reload its balance when the user
                // comes back.
                setResult(RESULT_OK);
                finish();
            }
        });

    }

    @Override
    protected void onPresenterReady() {
        ((PayMentPresenter)presenter).loadPayments(this);
    }

    @Override
    public XRecyclerView getRecycleView() {
        return xrecycleviewPayment;
    }


    @Override
    public void showEmpty() {
        xrecycleviewPayment.setVisibility(View.GONE);
        reWuxiaoxi.setVisibility(View.VISIBLE);
    }

    @Override
    public void showContent() {
        xrecycleviewPayment.setVisibility(View.VISIBLE);
        reWuxiaoxi.setVisibility(View.GONE);
    }
}
