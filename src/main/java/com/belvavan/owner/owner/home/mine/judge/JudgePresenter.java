/*
 * Loads the owner's evaluations page by page into a JudgeAdapter that the presenter keeps. refresh
 * resets the page counter to 1, and that load builds a new adapter; loadMore advances the counter
 * and appends the page's results to the existing adapter. A later page that fails rolls the
 * counter back, so the next loadMore asks for the same page again.
 */
package com.belvavan.owner.owner.home.mine.judge;

import android.content.Context;

import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.owner.adapter.JudgeAdapter;
import com.belvavan.owner.owner.constants.ApiConstants;
import com.belvavan.owner.owner.entity.JudgeEntity;
import com.belvavan.owner.owner.http.HttpCallback;
import com.belvavan.owner.owner.http.HttpClient;
import com.belvavan.owner.owner.utils.UserUtils;

/**
 * 评价列表: refresh loads the first page again, loadMore the next one.
 */
public class JudgePresenter extends BasePresenter<JudgeView> {
    /**
     * The last page requested: it starts at 1 and is moved by refresh, loadMore and failure
     * rollbacks.
     */
    private int page = 1;
    private JudgeAdapter adapter;

    public void refresh(Context context) {
        page = 1;
        load(context);
    }

    public void loadMore(Context context) {
        page++;
        load(context);
    }

    private void load(Context context) {
        // The page for this request is fixed here, because page can change before the answer comes
        // back.
        final int loading = page;
        HttpClient.get().url(ApiConstants.BASE_URL + "/mine/czmine/judgeList")
                .param("ownerid", UserUtils.getUserId(context))
                .param("page", String.valueOf(loading))
                .build().execute(new HttpCallback<JudgeEntity>() {
            @Override
            public void onSuccess(JudgeEntity entity, int code) {
                if (!isViewAttached()) {
                    return;
                }
                getView().getRecyclerView().stopRefresh();
                if (!"0".equals(entity.getStatus())) {
                    // Steps back only while no later refresh or loadMore has moved page. For
                    // example, loadMore from 2 asks for 3; if that fails, page returns to 2.
                    if (loading > 1 && page == loading) {
                        page--;
                    }
                    getView().showToast(entity.getMessage());
                    return;
                }
                // Page 1, or a first answer while no adapter exists yet, builds a new adapter and
                // hands it to the view.
                if (loading == 1 || adapter == null) {
                    adapter = new JudgeAdapter(entity.getResult());
                    getView().showAdapter(adapter);
                } else {
                    adapter.addData(entity.getResult());
                }
                // The empty state follows the adapter's total count, not the size of this page.
                if (adapter.getItemCount() == 0) {
                    getView().showEmpty();
                } else {
                    getView().showContent();
                }
            }

            @Override
            public void onFailure(String message, int code) {
                if (loading > 1 && page == loading) {
                    page--;
                }
                if (isViewAttached()) {
                    getView().getRecyclerView().stopRefresh();
                    getView().showToast(message);
                }
            }
        });
    }
}
