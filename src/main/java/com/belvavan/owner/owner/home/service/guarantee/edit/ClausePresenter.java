/*
 * Fetches the products offered for one subject code, optionally narrowed by name, and passes the
 * decoded ChanpinEntity to the InsureView. Success and failure both clear the general spinner and
 * hideLoading6 before reporting, so a spinner started by either one is always closed. The owner id
 * and token come from the application instance, so no Activity is needed.
 */
package com.belvavan.owner.owner.home.service.guarantee.edit;

import com.belvavan.owner.base.BaseApplication;
import com.belvavan.owner.owner.constants.ApiConstants;
import com.belvavan.owner.owner.entity.ChanpinEntity;
import com.belvavan.owner.owner.http.CheckedCallback;
import com.belvavan.owner.owner.http.HttpCallback;
import com.belvavan.owner.owner.http.HttpClient;
import com.belvavan.owner.owner.utils.UserUtils;

/**
 * The products (with their clauses: rate, minimum premium, declaration) open to the owner for a
 * 标的.
 */
public class ClausePresenter {
    /**
     * Every callback reports to this view, which is fixed at construction.
     */
    private final InsureView view;

    public ClausePresenter(InsureView view) {
        this.view = view;
    }

    /**
     * code: the 标的's code; name: only the products whose name holds it, "" for all.
     */
    public void load(String code, String name) {
        // Matched by hideLoading in both callbacks; a request that never answers leaves the
        // spinner showing.
        view.showLoading();
        HttpClient.get().url(ApiConstants.BASE_URL + "/service/insurance/products")
                .param("ownerid", UserUtils.getUserId(BaseApplication.getInstance()))
                .param("token", UserUtils.getToken(BaseApplication.getInstance()))
                .param("code", code).param("name", name)
                .build().execute(new CheckedCallback<ChanpinEntity>(new HttpCallback<ChanpinEntity>() {
            @Override
            public void onSuccess(ChanpinEntity result, int code) {
                view.hideLoading();
                view.hideLoading6();
                view.onChanpinLoaded(result);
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
