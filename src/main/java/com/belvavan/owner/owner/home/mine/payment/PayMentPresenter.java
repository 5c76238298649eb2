/*
 * Loads the advance-freight wallet's balance and its bill list, ten bills a page, into a
 * PaymentView. loadPayments and loadMorePayments both go through load, which asks for one page.
 * The page number is recorded only when the reply is accepted, so a failed load-more asks for the
 * same page again next time. The adapter is made on the first accepted page and kept for the
 * presenter's life: page one replaces its rows, and later pages append to them.
 */
package com.belvavan.owner.owner.home.mine.payment;

import android.content.Context;

import com.belvavan.owner.base.BaseApplication;
import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.owner.adapter.PayMentAdapter;
import com.belvavan.owner.owner.constants.ApiConstants;
import com.belvavan.owner.owner.entity.PayMentEntity;
import com.belvavan.owner.owner.entity.PayMentWalletEntity;
import com.belvavan.owner.owner.http.HttpClient;
import com.belvavan.owner.owner.http.ViewCallback;
import com.belvavan.owner.owner.utils.UserUtils;

import java.util.ArrayList;

/**
 * 垫付运费钱包: its balance, and its bills ten a page, newest first.
 */
public class PayMentPresenter extends BasePresenter<PaymentView> {
    private static final int PAGE_SIZE = 10;
    /**
     * The last page the server delivered. It stays 0 until a reply is accepted, so a load-more
     * before any load asks for page 1.
     */
    private int page = 0;
    private PayMentAdapter adapter;

    public void loadWalletInfo(String userId) {
        HttpClient.getInstance().url(ApiConstants.BASE_URL + "/mine/payment/wallet")
                .addParam("ownerid", userId).addParam("token", UserUtils.getToken(BaseApplication.getInstance()))
                .build().execute(new ViewCallback<PayMentWalletEntity>(this) {
            @Override
            protected void onAccepted(PayMentWalletEntity wallet) {
                getView().showWallet(wallet);
            }
        });
    }

    public void loadPayments(Context context) {
        load(context, 1);
    }

    public void loadMorePayments(Context context) {
        load(context, page + 1);
    }

    private void load(Context context, final int wanted) {
        HttpClient.getInstance().url(ApiConstants.BASE_URL + "/mine/payment/bills")
                .addParam("ownerid", UserUtils.getUserId(context)).addParam("token", UserUtils.getToken(context))
                .addParam("page", String.valueOf(wanted)).addParam("rows", String.valueOf(PAGE_SIZE))
                .build().execute(new ViewCallback<PayMentEntity>(this) {
            @Override
            protected void onAccepted(PayMentEntity bills) {
                getView().getRecycleView().stopRefresh();
                // Set only on success. If page 3 fails, page stays 2 and the next load-more asks
                // for 3 again.
                page = wanted;
                // Built once and attached to the list, so later pages reuse the same adapter and
                // its rows.
                if (adapter == null) {
                    adapter = new PayMentAdapter(new ArrayList<PayMentEntity.ResultBean>());
                    getView().getRecycleView().setAdapter(adapter);
                }
                if (wanted == 1) {
                    adapter.setData(bills.getResult());
                } else {
                    adapter.addData(bills.getResult());
                }
                // A full page of ten means more may follow, while 7 rows turns loading more off.
                // When the total is an exact multiple of ten, loading stays on and the next page
                // comes back empty.
                getView().getRecycleView().setLoadAble(bills.getResult().size() == PAGE_SIZE);
                // The check is on all rows held, not on this page, so an empty page 2 after ten
                // rows still shows content.
                if (adapter.getItemCount() == 0) {
                    getView().showEmpty();
                } else {
                    getView().showContent();
                }
            }

            @Override
            protected void onRefused(String message) {
                // The refresh is stopped on a refused reply too, so the list does not stay in its
                // refreshing state.
                getView().getRecycleView().stopRefresh();
                super.onRefused(message);
            }
        });
    }
}
