package com.belvavan.owner.owner.home.mine.login;

import com.belvavan.owner.owner.constants.ApiConstants;
import com.belvavan.owner.owner.entity.LoginEntity;
import com.belvavan.owner.owner.entity.WebEntity;
import com.belvavan.owner.owner.http.CheckedCallback;
import com.belvavan.owner.owner.http.HttpCallback;
import com.belvavan.owner.owner.http.HttpClient;

/**
 * 登录接口: the login itself and what the app shares. A reply the server refuses reaches the
 * callback's onFailure with the server's message.
 */
public class LoginModel {
    private static final String LOGIN_URL = ApiConstants.BASE_URL + "/login";

    /**
     * 登录: by password, or with an empty password by the token of the last login. jpushId is this
     * device's push registration id, device "imei,mac", version the app's version name and type the
     * app ("0" the owner app). A refusal's code is the reply's status (2: wrong password).
     */
    public void login(String phone, String password, String token, String jpushId, String device, String version,
                      String type, final HttpCallback<LoginEntity> callback) {
        HttpClient.post().url(LOGIN_URL + "/login")
                .param("phone", phone).param("password", password).param("token", token)
                .param("jpushid", jpushId).param("device", device).param("version", version).param("type", type)
                .build().execute(new HttpCallback<LoginEntity>() {
            @Override
            public void onSuccess(LoginEntity result, int code) {
                if ("0".equals(result.getStatus())) {
                    callback.onSuccess(result, code);
                } else {
                    callback.onFailure(result.getMessage(), Integer.parseInt(result.getStatus()));
                }
            }

            @Override
            public void onFailure(String message, int code) {
                callback.onFailure(message, code);
            }
        });
    }

    /**
     * 分享信息: the page about the app (activityUrl) and its picture (imageUrl).
     */
    public void fetchInfo(HttpCallback<WebEntity> callback) {
        HttpClient.get().url(LOGIN_URL + "/shareInfo")
                .build().execute(new CheckedCallback<WebEntity>(callback) {
        });
    }

    /**
     * 获取分享链接: the same share information.
     */
    public void requestShareUrl(HttpCallback<WebEntity> callback) {
        fetchInfo(callback);
    }
}
