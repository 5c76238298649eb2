/*
 * Changes the login password when the old one is known. changePassword runs the static check first
 * and stops at its first message. Only then does it post the old and new passwords with the stored
 * token. The server's message is always shown, and onChangeSucceeded is called only for status
 * "0".
 */
package com.belvavan.owner.owner.home.mine.setting.changepsd;

import android.content.Context;
import android.text.TextUtils;

import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.owner.constants.ApiConstants;
import com.belvavan.owner.owner.entity.BaseEntity;
import com.belvavan.owner.owner.http.HttpCallback;
import com.belvavan.owner.owner.http.HttpClient;
import com.belvavan.owner.owner.utils.UserUtils;

/**
 * 修改登录密码 with the old one: checks the three fields, then lets the server check the old
 * password and keep the new one.
 */
public class RemberPsdPresenter extends BasePresenter<RemberPsdView> {

    public void changePassword(String ownerId, String newPsd, String newPsdAgain, String oldPsd) {
        // Nothing is sent while check returns a message.
        String error = check(newPsd, newPsdAgain, oldPsd);
        if (error != null) {
            getView().showToast(error);
            return;
        }
        getView().showLoading();
        // The token is read with the view cast to a Context, so the view must be one, or the cast
        // throws.
        HttpClient.post().url(ApiConstants.BASE_URL + "/mine/czmine/updatePassword")
                .param("ownerid", ownerId)
                .param("token", UserUtils.getToken((Context) getView()))
                .param("oldpassword", oldPsd)
                .param("newpassword", newPsd)
                .build().execute(new HttpCallback<BaseEntity>() {
            @Override
            public void onSuccess(BaseEntity result, int code) {
                // With no view attached, the reply is dropped.
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                getView().showToast(result.getMessage());
                // A reply that reaches onSuccess can still carry another status. Its message is
                // shown either way.
                if ("0".equals(result.getStatus())) {
                    getView().onChangeSucceeded();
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
     * What is wrong with the input, or null: the old password, then a new one of 6 to 16
     * characters, typed the same twice.
     */
    static String check(String newPsd, String newPsdAgain, String oldPsd) {
        // The rules are tried in order, and the first that fails wins. For example, old "abc123"
        // with new "abc12" gets the length message.
        if (TextUtils.isEmpty(oldPsd)) {
            return "请输入原密码";
        }
        if (TextUtils.isEmpty(newPsd)) {
            return "请输入新密码";
        }
        if (newPsd.length() < 6 || newPsd.length() > 16) {
            return "密码长度为6-16位";
        }
        if (!newPsd.equals(newPsdAgain)) {
            return "两次输入的新密码不一致";
        }
        // A new password equal to the old one is refused even when it is typed the same twice:
        // "abc123" for all three fields fails here.
        if (newPsd.equals(oldPsd)) {
            return "新密码不能与原密码相同";
        }
        return null;
    }
}
