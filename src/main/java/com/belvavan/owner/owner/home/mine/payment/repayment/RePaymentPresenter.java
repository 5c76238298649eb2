/*
 * Loads the advance-freight orders whose money can be withdrawn, ten a page, with their totals,
 * into a RePaymentView. loadList and loadMoreList both go through load. Each accepted page updates
 * the totals, moves page forward and either replaces the rows (page one) or appends them. The
 * adapter and its click listener are made once, on the first accepted page. A tap on an order asks
 * the view to open the withdrawal of that order.
 */
package com.belvavan.owner.owner.home.mine.payment.repayment;

import android.content.Context;

import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.owner.adapter.RePayMentAdapter;
import com.belvavan.owner.owner.constants.ApiConstants;
import com.belvavan.owner.owner.entity.RePayListEntity;
import com.belvavan.owner.owner.http.HttpClient;
import com.belvavan.owner.owner.http.ViewCallback;
import com.belvavan.owner.owner.utils.UserUtils;

import java.util.ArrayList;

/**
 * The advance-freight orders whose money can be withdrawn, ten a page, with their totals.
 */
public class RePaymentPresenter extends BasePresenter<RePaymentView> {
    private static final int PAGE_SIZE = 10;
    /**
     * The last page delivered. It is 0 until the first accepted reply, so a load-more before any
     * load asks for page 1.
     */
    private int page = 0;
    private RePayMentAdapter adapter;

    public void loadList(Context context) {
        load(context, 1);
    }

    public void loadMoreList(Context context) {
        load(context, page + 1);
    }

    private void load(Context context, final int wanted) {
        HttpClient.getInstance().url(ApiConstants.BASE_URL + "/mine/payment/repayList")
                .addParam("ownerid", UserUtils.getUserId(context)).addParam("token", UserUtils.getToken(context))
                .addParam("page", String.valueOf(wanted)).addParam("rows", String.valueOf(PAGE_SIZE))
                .build().execute(new ViewCallback<RePayListEntity>(this) {
            @Override
            protected void onAccepted(RePayListEntity list) {
                getView().getRecycleView().stopRefresh();
                // Recorded only on success, so a failed load-more retries the same page.
                page = wanted;
                // The totals are shown again from every accepted page, so a later page's reply
                // overrides those of the first.
                getView().showSummary(list);
                if (adapter == null) {
                    adapter = new RePayMentAdapter(new ArrayList<RePayListEntity.ResultBean.OrdersBean>());
                    // The listener is set once with the adapter and lives as long as it does.
                    adapter.setOnRepayClickListener(new RePayMentAdapter.OnRepayClickListener() {
                        @Override
                        public void onRepayClick(RePayListEntity.ResultBean.OrdersBean ordersBean) {
                            // A tap can come while the adapter still exists after the view has
                            // gone, so the view is checked before use.
                            if (isViewAttached()) {
                                getView().openWithdraw(ordersBean);
                            }
                        }
                    });
                    getView().getRecycleView().setAdapter(adapter);
                }
                if (wanted == 1) {
                    adapter.setData(list.getResult().getOrders());
                } else {
                    adapter.addData(list.getResult().getOrders());
                }
                // Exactly ten orders leave loading more on, and fewer turn it off.
                getView().getRecycleView().setLoadAble(list.getResult().getOrders().size() == PAGE_SIZE);
                // This counts all rows held, so an empty later page after full ones still shows
                // content.
                if (adapter.getItemCount() == 0) {
                    getView().showEmpty();
                } else {
                    getView().showContent();
                }
            }

            @Override
            protected void onRefused(String message) {
                // Stops the refresh on refusal too, then leaves the message to ViewCallback's own
                // handling.
                getView().getRecycleView().stopRefresh();
                super.onRefused(message);
            }
        });
    }
}
