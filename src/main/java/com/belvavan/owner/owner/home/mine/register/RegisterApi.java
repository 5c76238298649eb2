/*
 * Posts the four registration requests: sending an SMS code, checking a referrer's phone, checking
 * a code, and creating the account. Each one sends its form fields to a path under REGISTER_URL
 * and hands the caller's callback to a CheckedCallback. The class keeps no state, so a new
 * instance for each call, as RegisterPresenter makes, works the same as a shared one.
 */
package com.belvavan.owner.owner.home.mine.register;

import com.belvavan.owner.owner.constants.ApiConstants;
import com.belvavan.owner.owner.entity.BaseEntity;
import com.belvavan.owner.owner.http.CheckedCallback;
import com.belvavan.owner.owner.http.HttpCallback;
import com.belvavan.owner.owner.http.HttpClient;

/**
 * 短信验证码接口. A reply the server refuses reaches the callback's onFailure with the server's
 * message.
 */
public class RegisterApi {
    /**
     * The common base of all four paths.
     */
    private static final String REGISTER_URL = ApiConstants.BASE_URL + "/register";

    /**
     * 发送验证码：userType用户类别，codeType验证码用途，key接口密钥；payType和orderId为卸货验证时的订单信息
     */
    public void sendCode(String phone, String userType, String codeType, String key, String payType, String orderId, HttpCallback<BaseEntity> callback) {
        // The server receives userType as "type" and codeType as "codetype". payType and orderId
        // go as "paytype" and "oid" even when they are empty strings, as RegisterPresenter sends
        // them.
        HttpClient.post().url(REGISTER_URL + "/sendCode")
                .param("phone", phone).param("type", userType).param("codetype", codeType).param("key", key)
                .param("paytype", payType).param("oid", orderId)
                .build().execute(new CheckedCallback<BaseEntity>(callback) {
        });
    }

    /**
     * 校验推荐人: the referrer's phone must belong to an account
     */
    public void checkRecommender(String phone, HttpCallback<BaseEntity> callback) {
        // Only the referrer's phone is sent. Success means an account with that phone exists.
        HttpClient.post().url(REGISTER_URL + "/checkRecommender")
                .param("phone", phone)
                .build().execute(new CheckedCallback<BaseEntity>(callback) {
        });
    }

    /**
     * 注册: the phone with the code checked before, the password, and the referrer's phone if any
     */
    public void register(String phone, String password, String name, String recommend, String code, String userType,
                         HttpCallback<BaseEntity> callback) {
        // All six fields are sent as given, including an empty name or recommend.
        HttpClient.post().url(REGISTER_URL + "/register")
                .param("phone", phone).param("password", password).param("name", name)
                .param("recommend", recommend).param("code", code).param("type", userType)
                .build().execute(new CheckedCallback<BaseEntity>(callback) {
        });
    }

    /**
     * 校验验证码
     */
    public void checkCode(String phone, String code, String userType, HttpCallback<BaseEntity> callback) {
        // userType goes as "type", as it does for sendCode.
        HttpClient.post().url(REGISTER_URL + "/checkCode")
                .param("phone", phone).param("code", code).param("type", userType)
                .build().execute(new CheckedCallback<BaseEntity>(callback) {
        });
    }
}
