/*
 * Sends route edits of one car to the server. publishCircuit posts the start and end areas with
 * the demand and remarks, and deleteCircuit removes a route by its id. Both show loading first and
 * share one reply handler built by closeOnSuccess. On success it hides loading, shows the server's
 * message and closes the editor; on failure it shows the message and leaves the editor open.
 * Replies are dropped once the view has detached.
 */
package com.belvavan.owner.owner.home.goods.publishcar;

import android.content.Context;

import com.belvavan.owner.base.BaseApplication;
import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.owner.constants.ApiConstants;
import com.belvavan.owner.owner.entity.BaseEntity;
import com.belvavan.owner.owner.http.CheckedCallback;
import com.belvavan.owner.owner.http.HttpCallback;
import com.belvavan.owner.owner.http.HttpClient;
import com.belvavan.owner.owner.utils.UserUtils;

/**
 * 线路编辑: publishes a route of the owner's car (the areas by their ids; an empty city or county
 * id stands for the whole province or city) and deletes one. Either closes the editor once the
 * server took it; a refusal is shown and the editor stays.
 */
public class MainPresenterPlaceholder extends BasePresenter<CircuitEditView> {
    private static final String CAR_URL = ApiConstants.BASE_URL + "/car/czcar";

    /**
     * Each area id goes out unchanged under its own parameter, empty ones included; the county ids
     * are sent as startcountry and endcountry.
     */
    public void publishCircuit(Context context, String demand,
                               String startProvinceId, String startCityId, String startCountyId,
                               String endProvinceId, String endCityId, String endCountyId,
                               String remarks, String carId) {
        getView().showLoading();
        HttpClient.post().url(CAR_URL + "/publishCircuit")
                .param("ownerid", UserUtils.getUserId(context)).param("token", UserUtils.getToken(context))
                .param("carid", carId).param("demand", demand)
                .param("startpro", startProvinceId).param("startcity", startCityId).param("startcountry", startCountyId)
                .param("endpro", endProvinceId).param("endcity", endCityId).param("endcountry", endCountyId)
                .param("remarks", remarks)
                .build().execute(new CheckedCallback<BaseEntity>(closeOnSuccess()) {
        });
    }

    /**
     * Unlike publishCircuit, ownerId comes from the caller while the token is read from the
     * application context; circuitId is sent as aid.
     */
    public void deleteCircuit(String ownerId, String carId, String circuitId) {
        getView().showLoading();
        HttpClient.post().url(CAR_URL + "/deleteCircuit")
                .param("ownerid", ownerId).param("token", UserUtils.getToken(BaseApplication.getInstance()))
                .param("carid", carId).param("aid", circuitId)
                .build().execute(new CheckedCallback<BaseEntity>(closeOnSuccess()) {
        });
    }

    /**
     * A fresh callback per request; publishing and deleting end the same way, so a change here
     * affects both.
     */
    private HttpCallback<BaseEntity> closeOnSuccess() {
        return new HttpCallback<BaseEntity>() {
            @Override
            public void onSuccess(BaseEntity result, int code) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().showToast(result.getMessage());
                    getView().finishActivity();
                }
            }

            @Override
            public void onFailure(String message, int code) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().showToast(message);
                }
            }
        };
    }
}
