/*
 * Fetches the subjects an insurance code may cover and passes the decoded BiaodiEntity to the
 * InsureView. It follows the same request and callback pattern as ClausePresenter: a GET with the
 * owner id and token from the application, then both spinners cleared on either outcome before the
 * result or the message is shown.
 */
package com.belvavan.owner.owner.home.service.guarantee.edit;

import com.belvavan.owner.base.BaseApplication;
import com.belvavan.owner.owner.constants.ApiConstants;
import com.belvavan.owner.owner.entity.BiaodiEntity;
import com.belvavan.owner.owner.http.CheckedCallback;
import com.belvavan.owner.owner.http.HttpCallback;
import com.belvavan.owner.owner.http.HttpClient;
import com.belvavan.owner.owner.utils.UserUtils;

/**
 * The 标的 an insurance (by its code) may cover.
 */
public class ProductPresenter {
    private final InsureView view;

    public ProductPresenter(InsureView view) {
        this.view = view;
    }

    /**
     * name: only the 标的 whose name holds it; "" for all.
     */
    public void load(String code, String name) {
        // Closed by hideLoading in both callbacks.
        view.showLoading();
        HttpClient.get().url(ApiConstants.BASE_URL + "/service/insurance/subjects")
                .param("ownerid", UserUtils.getUserId(BaseApplication.getInstance()))
                .param("token", UserUtils.getToken(BaseApplication.getInstance()))
                .param("code", code).param("name", name)
                .build().execute(new CheckedCallback<BiaodiEntity>(new HttpCallback<BiaodiEntity>() {
            @Override
            public void onSuccess(BiaodiEntity result, int code) {
                view.hideLoading();
                view.hideLoading6();
                // The view decides what to do when the list is empty; nothing is filtered here.
                view.onBiaodiLoaded(result);
            }

            @Override
            public void onFailure(String message, int code) {
                view.hideLoading();
                view.hideLoading6();
                view.showToast(message);
            }
        }) {
        });
    }
}
