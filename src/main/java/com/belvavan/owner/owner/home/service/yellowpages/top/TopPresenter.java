/*
 * Queries the topCount endpoint about pinning the owner's entry. An accepted reply goes to the
 * view's handleTopCount as a YellowTopCount, and a refused one shows the server's message as a
 * toast. Loading is shown for the whole request.
 */
package com.belvavan.owner.owner.home.service.yellowpages.top;

import android.content.Context;

import com.belvavan.owner.owner.constants.ApiConstants;
import com.belvavan.owner.owner.entity.YellowTopCount;
import com.belvavan.owner.owner.home.service.yellowpages.YellowPagesView;
import com.belvavan.owner.owner.http.CheckedCallback;
import com.belvavan.owner.owner.http.HttpCallback;
import com.belvavan.owner.owner.http.HttpClient;
import com.belvavan.owner.owner.utils.UserUtils;

/**
 * Whether the owner has an entry to pin and whether it is pinned already (the cashier asks the
 * same before it pays, with flag "1").
 */
public class TopPresenter {
    private final YellowPagesView view;

    public TopPresenter(YellowPagesView view) {
        this.view = view;
    }

    /**
     * flag "0": only ask.
     */
    public void loadTopCount(Context context, String flag) {
        view.showLoading();
        // getInstance().url starts a POST whose parameters go as a url-encoded form.
        // YellowPagesTopHelper uses the same endpoint with flag "1".
        HttpClient.getInstance().url(ApiConstants.BASE_URL + "/yellowpages/topCount")
                .addParam("ownerid", UserUtils.getUserId(context)).addParam("token", UserUtils.getToken(context))
                .addParam("flag", flag)
                .build().execute(new CheckedCallback<YellowTopCount>(new HttpCallback<YellowTopCount>() {
            @Override
            public void onSuccess(YellowTopCount count, int code) {
                // hideLoading runs on both branches, so the spinner ends whatever the outcome.
                view.hideLoading();
                view.handleTopCount(count);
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
