/*
 * Checks the name, the mobile number and the time in that order, stopping with a toast at the
 * first problem, then posts the booking with the owner id and token. On success it shows a toast
 * and lets the view finish with a result.
 */
package com.belvavan.owner.owner.home.service.car.order;

import android.content.Context;
import android.text.TextUtils;

import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.owner.constants.ApiConstants;
import com.belvavan.owner.owner.entity.BaseEntity;
import com.belvavan.owner.owner.http.CheckedCallback;
import com.belvavan.owner.owner.http.HttpCallback;
import com.belvavan.owner.owner.http.HttpClient;
import com.belvavan.owner.owner.utils.UserUtils;

/**
 * 预约看车: books a viewing of a car for a name, a mobile number and a time.
 */
public class CarOrderPresenter extends BasePresenter<CarOrderView> {

    /**
     * type: what is booked ("0" 看车).
     */
    public void submitOrder(Context context, String carId, String type, String name, String phone, String time) {
        // TextUtils.isEmpty is true only for null or zero length, so a name made only of spaces
        // passes.
        if (TextUtils.isEmpty(name)) {
            getView().showToast("请输入姓名");
            return;
        }
        // The number must be exactly eleven digits with a leading 1. For example, eleven digits
        // starting with 2, or twelve digits, fail. A null phone throws here.
        if (!phone.matches("1\\d{10}")) {
            getView().showToast("请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(time)) {
            getView().showToast("请选择看车时间");
            return;
        }
        getView().showLoading();
        HttpClient.post().url(ApiConstants.BASE_URL + "/service/car/order")
                .param("ownerid", UserUtils.getUserId(context)).param("token", UserUtils.getToken(context))
                .param("carid", carId).param("type", type).param("name", name).param("phone", phone)
                .param("time", time)
                .build().execute(new CheckedCallback<BaseEntity>(new HttpCallback<BaseEntity>() {
            @Override
            public void onSuccess(BaseEntity result, int code) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().showToast("预约成功");
                    // The view finishes only on success. On failure the screen stays open, so the
                    // owner can try again.
                    getView().finishWithResult();
                }
            }

            @Override
            public void onFailure(String message, int code) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().showToast(message);
                }
            }
        }) {
        });
    }
}
