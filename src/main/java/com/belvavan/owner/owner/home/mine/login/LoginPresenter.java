package com.belvavan.owner.owner.home.mine.login;

import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.belvavan.owner.base.BaseAppCompatActivity;
import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.owner.entity.LoginEntity;
import com.belvavan.owner.owner.http.HttpCallback;
import com.belvavan.owner.owner.utils.DeviceUtils;
import com.belvavan.owner.owner.utils.LoadingUtils;
import com.belvavan.owner.owner.utils.LoginSessionUtils;
import com.belvavan.owner.owner.utils.PhoneUtils;

/**
 * 登录: sends the phone and password with this device's details, keeps the session the server
 * answers, and counts wrong passwords.
 */
public class LoginPresenter extends BasePresenter<LoginView> {
    /**
     * Wrong passwords in a row; from the third on, the screen offers to recover the password.
     */
    public static int passwordErrorCount = 0;

    /**
     * The status of a refused login whose password was wrong.
     */
    private static final int WRONG_PASSWORD = 2;

    /**
     * Logs in with a password, or with the token of an earlier login. An empty registrationId
     * sends this device's JPush registration id.
     */
    public void login(final BaseAppCompatActivity activity, final String phone, String password, String token, String registrationId) {
        if (!PhoneUtils.isPhoneNumber(phone)) {
            getView().showToast("请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(registrationId)) {
            registrationId = JPushInterface.getRegistrationID(activity);
        }
        getView().getLoginButton().setEnabled(false);
        LoadingUtils.showLoading(activity);
        new LoginModel().login(phone, password, token, registrationId, DeviceUtils.getImei() + "," + DeviceUtils.getMac(),
                DeviceUtils.getAppVersion(activity), "0", new HttpCallback<LoginEntity>() {
            @Override
            public void onSuccess(LoginEntity entity, int code) {
                passwordErrorCount = 0;
                LoginSessionUtils.saveLogin(activity, phone, entity);
                if (isViewAttached()) {
                    getView().onLoginSuccess();
                } else {
                    LoadingUtils.hide(activity);
                }
            }

            @Override
            public void onFailure(String message, int code) {
                LoadingUtils.hide(activity);
                if (!isViewAttached()) {
                    return;
                }
                getView().getLoginButton().setEnabled(true);
                getView().showToast(message);
                if (code == WRONG_PASSWORD) {
                    passwordErrorCount++;
                    if (passwordErrorCount >= 3) {
                        getView().showPasswordErrorDialog();
                    }
                }
            }
        });
    }
}
