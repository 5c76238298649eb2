/*
 * Posts one position report to the car upload endpoint, adding the owner id and token of whoever
 * is signed in to the fields the caller passes. The reply goes through CheckedCallback and then on
 * to the caller's callback; when that callback is null the result is dropped.
 */
package com.belvavan.owner.owner.home.car;

import android.content.Context;

import com.belvavan.owner.base.BaseApplication;
import com.belvavan.owner.owner.constants.ApiConstants;
import com.belvavan.owner.owner.entity.BaseEntity;
import com.belvavan.owner.owner.http.CheckedCallback;
import com.belvavan.owner.owner.http.HttpCallback;
import com.belvavan.owner.owner.http.HttpClient;
import com.belvavan.owner.owner.utils.UserUtils;

/**
 * Uploads the truck's position for the logged-in owner.
 */
public class LocationReportModel implements LocationReporter {

    @Override
    public void uploadLocation(String reportId, String longitude, String latitude, String direction, String address,
                               final HttpCallback<BaseEntity> callback) {
        // The application context lets the upload read the signed-in user without the caller
        // passing a Context.
        Context context = BaseApplication.getInstance();
        HttpClient.post().url(ApiConstants.BASE_URL + "/car/czcar/uploadLocation")
                .param("ownerid", UserUtils.getUserId(context)).param("token", UserUtils.getToken(context))
                .param("reportid", reportId).param("longitude", longitude).param("latitude", latitude)
                .param("direction", direction).param("address", address)
                .build().execute(new CheckedCallback<BaseEntity>(new HttpCallback<BaseEntity>() {
            @Override
            public void onSuccess(BaseEntity result, int code) {
                // Both branches check for null so a fire-and-forget call, made with a null
                // callback, does not throw when the reply arrives.
                if (callback != null) {
                    callback.onSuccess(result, code);
                }
            }

            @Override
            public void onFailure(String message, int code) {
                if (callback != null) {
                    callback.onFailure(message, code);
                }
            }
        }) {
        });
    }
}
