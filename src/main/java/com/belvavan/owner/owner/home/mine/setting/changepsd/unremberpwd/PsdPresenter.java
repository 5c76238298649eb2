package com.belvavan.owner.owner.home.mine.setting.changepsd.unremberpwd;

import android.content.Context;
import android.text.TextUtils;

import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.owner.constants.ApiConstants;
import com.belvavan.owner.owner.entity.BaseEntity;
import com.belvavan.owner.owner.http.HttpCallback;
import com.belvavan.owner.owner.http.HttpClient;
import com.belvavan.owner.owner.utils.UserUtils;

/**
 * 忘记密码: an SMS code to the account's phone, its check, then the new password with the code.
 * 更换手机号 (ChangePhoneActivity) checks a code sent to the new phone the same way.
 */
public class PsdPresenter extends BasePresenter<PsdView> {
    private static final String PSD_URL = ApiConstants.BASE_URL + "/mine/czmine";

    /**
     * 发送验证码; type is what the code is for ("1" 找回密码, "4" 更换手机号 to the new phone, "6" 找回支付密码).
     */
    public void sendCode(String phone, String type) {
        if (TextUtils.isEmpty(phone)) {
            getView().showToast("手机号码不能为空");
            return;
        }
        request(HttpClient.post().url(PSD_URL + "/sendCode").param("phone", phone).param("type", type), 0);
    }

    /**
     * 校验验证码
     */
    public void verifyCode(String phone, String code) {
        if (TextUtils.isEmpty(code)) {
            getView().showToast("请输入验证码");
            return;
        }
        request(HttpClient.post().url(PSD_URL + "/checkCode").param("phone", phone).param("code", code), 1);
    }

    /**
     * 设置新密码: the code checked before goes with it, and the server takes it only once.
     */
    public void resetPassword(String ownerId, String psd, String psdAgain, String phone, String code) {
        if (TextUtils.isEmpty(psd)) {
            getView().showToast("请输入新密码");
            return;
        }
        if (psd.length() < 6 || psd.length() > 16) {
            getView().showToast("密码长度为6-16位");
            return;
        }
        if (!psd.equals(psdAgain)) {
            getView().showToast("两次输入的新密码不一致");
            return;
        }
        request(HttpClient.post().url(PSD_URL + "/forgetPassword").param("ownerid", ownerId)
                .param("phone", phone).param("code", code).param("password", psd), 2);
    }

    /**
     * 更换手机号: the new phone with the code sent to it; once the server took it, the app keeps
     * the new phone too.
     */
    public void changePhone(final Context context, String ownerId, final String phone, String oldPhone, String code) {
        if (TextUtils.isEmpty(code)) {
            getView().showToast("请输入验证码");
            return;
        }
        getView().showLoading();
        HttpClient.post().url(PSD_URL + "/changePhone").param("ownerid", ownerId).param("token", UserUtils.getToken(context))
                .param("phone", phone).param("oldphone", oldPhone).param("code", code)
                .build().execute(new HttpCallback<BaseEntity>() {
            @Override
            public void onSuccess(BaseEntity result, int code) {
                if (!isViewAttached()) {
                    return;
                }
                getView().showToast(result.getMessage());
                if ("0".equals(result.getStatus())) {
                    UserUtils.savePhone(context, phone);
                    getView().onPasswordReset();
                }
            }

            @Override
            public void onFailure(String message, int code) {
                if (isViewAttached()) {
                    getView().showToast(message);
                }
            }
        });
    }

    /**
     * Sends the request; a reply the server accepts moves the flow on by its step.
     */
    private void request(HttpClient.Request request, final int step) {
        getView().showLoading();
        request.build().execute(new HttpCallback<BaseEntity>() {
            @Override
            public void onSuccess(BaseEntity result, int code) {
                if (!isViewAttached()) {
                    return;
                }
                getView().showToast(result.getMessage());
                if (!"0".equals(result.getStatus())) {
                    return;
                }
                if (step == 0) {
                    getView().onCodeSent();
                } else if (step == 1) {
                    getView().onCodeVerified();
                } else {
                    getView().onPasswordReset();
                }
            }

            @Override
            public void onFailure(String message, int code) {
                if (isViewAttached()) {
                    getView().showToast(message);
                }
            }
        });
    }
}
