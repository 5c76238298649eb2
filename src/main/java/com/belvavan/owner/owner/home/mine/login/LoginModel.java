package com.belvavan.owner.owner.home.mine.login;

import com.belvavan.owner.owner.constants.ApiConstants;
import com.belvavan.owner.owner.entity.WebEntity;
import com.belvavan.owner.owner.http.HttpCallback;
import com.belvavan.owner.owner.http.HttpClient;

/**
 * The login side of the backend.
 */
public class LoginModel {

    /**
     * The address of the page that a share links to.
     */
    public void requestShareUrl(HttpCallback<WebEntity> callback) {
        HttpClient.get().url(ApiConstants.BASE_URL + "/login/shareUrl").build().execute(callback);
    }
}
