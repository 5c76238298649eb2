/*
 * Drives password recovery through three calls made in order. sendVerifyCode asks for an SMS code,
 * verifyCode checks it and opens the second step with the phone, and resetPassword posts the
 * phone, code and new password. The first two use the view's own loading indicator. The reset uses
 * LoadingUtils on the activity, so its indicator is hidden even after the view has detached. Each
 * step first checks its input on the device and shows a toast instead of sending anything when the
 * check fails.
 */
package com.belvavan.owner.owner.home.mine.login.getback;

import android.app.Activity;
import android.text.TextUtils;

import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.owner.constants.ApiConstants;
import com.belvavan.owner.owner.entity.BaseEntity;
import com.belvavan.owner.owner.home.mine.register.RegisterApi;
import com.belvavan.owner.owner.http.CheckedCallback;
import com.belvavan.owner.owner.http.HttpCallback;
import com.belvavan.owner.owner.http.HttpClient;
import com.belvavan.owner.owner.utils.LoadingUtils;
import com.belvavan.owner.owner.utils.PhoneUtils;

/**
 * 找回密码: an SMS code to the registered phone, its check, then the new password with that code.
 */
public class GetBackPswdPresenter extends BasePresenter<GetBackPswdView> {
    /**
     * 验证码用途: 找回密码
     */
    private static final String CODE_TYPE = "2";

    /**
     * The countdown starts only after the server accepts the send, so a failure leaves the send
     * button ready to retry.
     */
    public void sendVerifyCode(String phone) {
        if (!PhoneUtils.isPhoneNumber(phone)) {
            getView().showToast("请输入正确的手机号");
            return;
        }
        getView().showLoading();
        new RegisterApi().sendCode(phone, "0", CODE_TYPE, "", "", "", new HttpCallback<BaseEntity>() {
            @Override
            public void onSuccess(BaseEntity result, int code) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().showToast(result.getMessage());
                    getView().startCountdown();
                }
            }

            @Override
            public void onFailure(String message, int code) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().showToast(message);
                }
            }
        });
    }

    /**
     * phone is final so the success callback can pass it to the second step, which opens only
     * after the server accepts the code.
     */
    public void verifyCode(final String phone, String code) {
        if (!PhoneUtils.isPhoneNumber(phone)) {
            getView().showToast("请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            getView().showToast("请输入验证码");
            return;
        }
        getView().showLoading();
        new RegisterApi().checkCode(phone, code, "0", new HttpCallback<BaseEntity>() {
            @Override
            public void onSuccess(BaseEntity result, int code) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().openSecondStep(phone);
                }
            }

            @Override
            public void onFailure(String message, int code) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().showToast(message);
                }
            }
        });
    }

    /**
     * Sets the new password, typed twice, with the code checked in the first step.
     */
    public void resetPassword(final Activity activity, String phone, final String password, String again, String code) {
        // The checks run in order and stop at the first failure: empty, then a length outside 6 to
        // 15, then a mismatch. For example, "abc12" fails on length because it has 5 characters.
        if (TextUtils.isEmpty(password)) {
            getView().showToast("请输入新密码");
            return;
        }
        // length() counts UTF-16 units, so each Chinese character counts as one.
        if (password.length() < 6 || password.length() > 15) {
            getView().showToast("请输入6-15位字符的新密码");
            return;
        }
        if (!password.equals(again)) {
            getView().showToast("两次输入的密码不一致");
            return;
        }
        // This indicator belongs to the activity, not the view, so both callbacks hide it before
        // the view check.
        LoadingUtils.showLoading(activity);
        HttpClient.post().url(ApiConstants.BASE_URL + "/login/getBackPassword")
                .param("phone", phone).param("code", code).param("password", password)
                .build().execute(new CheckedCallback<BaseEntity>(new HttpCallback<BaseEntity>() {
            @Override
            public void onSuccess(BaseEntity result, int code) {
                LoadingUtils.hide(activity);
                if (isViewAttached()) {
                    getView().showToast(result.getMessage());
                    // password is final so the typed new password can be handed to the view once
                    // the server accepts it.
                    getView().onPasswordSet(password);
                }
            }

            @Override
            public void onFailure(String message, int code) {
                LoadingUtils.hide(activity);
                if (isViewAttached()) {
                    getView().showToast(message);
                }
            }
        }) {
        });
    }
}
