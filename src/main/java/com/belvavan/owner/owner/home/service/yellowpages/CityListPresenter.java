/*
 * Fetches the owner's own entry and shows it alone in the list by replacing whatever adapter the
 * list had. A new YellowPagesAdapter is built from the result, wired so a tap opens that entry's
 * details, and set on the list. The empty view is then shown or hidden to match. A failure only
 * shows a toast, so the previous list stays on screen.
 */
package com.belvavan.owner.owner.home.service.yellowpages;

import android.content.Context;

import com.belvavan.owner.owner.adapter.YellowPagesAdapter;
import com.belvavan.owner.owner.constants.ApiConstants;
import com.belvavan.owner.owner.entity.YellowPagesListEntity;
import com.belvavan.owner.owner.http.CheckedCallback;
import com.belvavan.owner.owner.http.HttpCallback;
import com.belvavan.owner.owner.http.HttpClient;
import com.belvavan.owner.owner.utils.UserUtils;

/**
 * 刷新 of the list's menu: shows the owner's own entry alone, as others see it.
 */
public class CityListPresenter {
    private final YellowPagesView view;
    /**
     * Used only to read the token when load runs.
     */
    private final Context context;

    public CityListPresenter(YellowPagesView view, Context context) {
        this.view = view;
        this.context = context;
    }

    public void load(String ownerId) {
        view.showLoading();
        HttpClient.get().url(ApiConstants.BASE_URL + "/service/yellowpages/mine")
                .param("ownerid", ownerId).param("token", UserUtils.getToken(context))
                .build().execute(new CheckedCallback<YellowPagesListEntity>(new HttpCallback<YellowPagesListEntity>() {
            @Override
            public void onSuccess(YellowPagesListEntity entity, int code) {
                view.hideLoading();
                // The new adapter replaces any pages YellowPagesPresenter had loaded. If that
                // presenter later loads a second page, it picks up this adapter and appends to it.
                YellowPagesAdapter adapter = new YellowPagesAdapter(entity.getResult().getData());
                adapter.setOnItemClickListener(new YellowPagesAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(YellowPagesListEntity.ResultBean.DataBean data) {
                        view.showDetail(data);
                    }
                });
                view.getListView().setAdapter(adapter);
                // Checked after the adapter is set, so an empty result still clears the old rows
                // before the empty view appears.
                if (adapter.getItemCount() == 0) {
                    view.showEmptyView();
                } else {
                    view.hideEmptyView();
                }
            }

            @Override
            public void onFailure(String message, int code) {
                view.hideLoading();
                view.showToast(message);
            }
        }) {
        });
    }
}
