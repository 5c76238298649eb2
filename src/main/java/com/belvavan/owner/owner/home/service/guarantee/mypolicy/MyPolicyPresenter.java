/*
 * Queries the owner's policies with a date range, a keyword and paging, and passes the decoded
 * MyPolicyEntity to the MyPolicyCallback. On failure it shows the message and then calls
 * showPolicies with null, so the view must treat null as "no data" and end its loading state there
 * as well as on success.
 */
package com.belvavan.owner.owner.home.service.guarantee.mypolicy;

import com.belvavan.owner.base.BaseApplication;
import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.owner.constants.ApiConstants;
import com.belvavan.owner.owner.entity.MyPolicyEntity;
import com.belvavan.owner.owner.http.CheckedCallback;
import com.belvavan.owner.owner.http.HttpCallback;
import com.belvavan.owner.owner.http.HttpClient;
import com.belvavan.owner.owner.utils.UserUtils;

/**
 * 我的保单: the owner's policies, newest first, by departure day (from, to) and a keyword.
 */
public class MyPolicyPresenter extends BasePresenter<MyPolicyCallback> {
    /**
     * The presenter keeps its own reference from the constructor, so the callbacks reach this view
     * whether or not the BasePresenter has one attached.
     */
    private final MyPolicyCallback view;

    public MyPolicyPresenter(MyPolicyCallback view) {
        this.view = view;
    }

    /**
     * startTime and stopTime "yyyy-MM-dd" or empty; keyword matches the insured, the goods or the
     * policy number. pageSize "0" asks for all.
     */
    public void queryPolicies(String ownerId, String startTime, String stopTime, String keyword, String pageSize, String pageNo) {
        // Closed by hideLoading in both callbacks.
        view.showLoading();
        HttpClient.get().url(ApiConstants.BASE_URL + "/service/insurance/policies")
                .param("ownerid", ownerId).param("token", UserUtils.getToken(BaseApplication.getInstance()))
                .param("starttime", startTime).param("stoptime", stopTime).param("keyword", keyword)
                .param("pageSize", pageSize).param("pageNum", pageNo)
                .build().execute(new CheckedCallback<MyPolicyEntity>(new HttpCallback<MyPolicyEntity>() {
            @Override
            public void onSuccess(MyPolicyEntity result, int code) {
                view.hideLoading();
                view.showPolicies(result);
            }

            @Override
            public void onFailure(String message, int code) {
                view.hideLoading();
                view.showToast(message);
                // null reaches the view only after a failure, after the toast has been shown.
                view.showPolicies(null);
            }
        }) {
        });
    }
}
