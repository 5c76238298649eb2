/*
 * Requests one page of bills from the server for the current filter and feeds it to a single
 * adapter, which is created on the first accepted reply and kept for the presenter's life.
 * loadFirstPage and loadNextPage both go through load and differ only in the page number they ask
 * for. The page field moves only when a reply is accepted, so after a refused request a retry asks
 * for the same page. Each accepted reply ends the view's pull-to-refresh, decides whether the list
 * may load more, and switches between the empty and content states.
 */
package com.belvavan.owner.owner.home.mine.wallet.BillDetail;

import android.content.Context;

import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.owner.adapter.BillDetailAdapter;
import com.belvavan.owner.owner.constants.ApiConstants;
import com.belvavan.owner.owner.entity.BillDetail;
import com.belvavan.owner.owner.http.HttpClient;
import com.belvavan.owner.owner.http.ViewCallback;
import com.belvavan.owner.owner.utils.UserUtils;

import java.util.ArrayList;

/**
 * Pages through the wallet's bills, newest first, ten a page, of the kind chosen in the filter
 * ("全部", "充值", "提现", ...). The first page replaces what the list shows; later pages are
 * appended until one comes back short.
 */
public class BillDetailPresenter extends BasePresenter<BillDetailView> {
    /**
     * Rows asked for per request; a reply with exactly this many rows is taken to mean more may
     * follow.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Sent as the type parameter on every request; it starts at 全部 so the first load shows every
     * kind of bill.
     */
    private String filter = "全部";
    /**
     * Last page accepted from the server, 0 before any; loadNextPage asks for the one after it.
     */
    private int page = 0;
    /**
     * Created on the first accepted reply and then reused, so the list keeps one adapter across
     * filters and pages.
     */
    private BillDetailAdapter adapter;

    /**
     * Only stores the filter and reloads nothing; loadFirstPage must follow, and it asks for page
     * 1 whatever page was reached before.
     */
    public void setFilter(String filter) {
        this.filter = filter;
    }

    public void loadFirstPage(Context context) {
        load(context, 1);
    }

    public void loadNextPage(Context context) {
        load(context, page + 1);
    }

    /**
     * wanted is final so the callback can record it as the current page once the reply is
     * accepted.
     */
    private void load(Context context, final int wanted) {
        HttpClient.getInstance().url(ApiConstants.BASE_URL + "/mine/czmine/billDetail")
                .addParam("ownerid", UserUtils.getUserId(context)).addParam("token", UserUtils.getToken(context))
                .addParam("type", filter).addParam("page", String.valueOf(wanted))
                .addParam("rows", String.valueOf(PAGE_SIZE))
                .build().execute(new ViewCallback<BillDetail>(this) {
            @Override
            protected void onAccepted(BillDetail bills) {
                // The refresh indicator is stopped on both the accepted and the refused path, so
                // it does not keep spinning after either kind of reply.
                getView().getListView().stopRefresh();
                // Set here and not before the request: if page 3 is refused, page stays 2 and the
                // next loadNextPage asks for 3 again.
                page = wanted;
                if (adapter == null) {
                    adapter = new BillDetailAdapter(new ArrayList<BillDetail.ResultBean.DataBean>());
                    getView().setListAdapter(adapter);
                }
                // Page 1 replaces the rows, so reloading after a filter change does not mix kinds;
                // any later page is appended.
                if (wanted == 1) {
                    adapter.setData(bills.getResult().getData());
                } else {
                    adapter.addData(bills.getResult().getData());
                }
                // Ten rows keep load-more on; seven rows turn it off. A last page of exactly ten
                // keeps it on, and the next request then returns zero rows and turns it off.
                getView().getListView().setLoadAble(bills.getResult().getData().size() == PAGE_SIZE);
                // Counts the adapter and not the reply, so an empty page 4 after three full pages
                // still shows content.
                if (adapter.getItemCount() == 0) {
                    getView().showEmpty();
                } else {
                    getView().showContent();
                }
            }

            @Override
            protected void onRefused(String message) {
                // The refusal is then handed to the callback's own handling.
                getView().getListView().stopRefresh();
                super.onRefused(message);
            }
        });
    }
}
