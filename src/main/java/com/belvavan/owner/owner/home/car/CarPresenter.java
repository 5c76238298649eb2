/*
 * Asks the server for the signed-in owner's cars when loadCarInfo is called, sending the owner id
 * and token, and hands the whole QueryCarsEntity to the view's showCarInfo. The view is checked on
 * each reply, since the request may finish after it has detached, and a failure only shows a toast
 * with the message.
 */
package com.belvavan.owner.owner.home.car;

import android.content.Context;

import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.owner.constants.ApiConstants;
import com.belvavan.owner.owner.entity.QueryCarsEntity;
import com.belvavan.owner.owner.http.CheckedCallback;
import com.belvavan.owner.owner.http.HttpCallback;
import com.belvavan.owner.owner.http.HttpClient;
import com.belvavan.owner.owner.utils.UserUtils;

/**
 * 发布车辆: loads the signed-in owner's car, its routes, the goods waiting for it and its
 * current order. Nothing is asked while nobody is signed in.
 */
public class CarPresenter extends BasePresenter<CarInfoListener> {
    private static final String CAR_URL = ApiConstants.BASE_URL + "/car/czcar";

    public void loadCarInfo(Context context) {
        // Without a user there is no owner id or token to send, so the call returns at once and
        // the view keeps whatever it showed.
        if (!UserUtils.isLoggedIn(context)) {
            return;
        }
        HttpClient.get().url(CAR_URL + "/queryCars")
                .param("ownerid", UserUtils.getUserId(context)).param("token", UserUtils.getToken(context))
                .build().execute(new CheckedCallback<QueryCarsEntity>(new HttpCallback<QueryCarsEntity>() {
            @Override
            public void onSuccess(QueryCarsEntity result, int code) {
                if (isViewAttached()) {
                    getView().showCarInfo(result);
                }
            }

            @Override
            public void onFailure(String message, int code) {
                if (isViewAttached()) {
                    getView().showToast(message);
                }
            }
        }) {
        });
    }
}
