/*
 * Sends the login password to the server and, only if the reply is accepted, lets the view open
 * the phone-change step.
 */
package com.belvavan.owner.owner.home.mine.setting.changephone;

import com.belvavan.owner.base.BaseApplication;
import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.owner.constants.ApiConstants;
import com.belvavan.owner.owner.entity.BaseEntity;
import com.belvavan.owner.owner.http.HttpClient;
import com.belvavan.owner.owner.http.ViewCallback;
import com.belvavan.owner.owner.utils.UserUtils;

/**
 * Checks the login password before the phone number may be changed.
 */
public class IdentifyPsdPresenter extends BasePresenter<IdentifyPsdView> {

    public void checkPassword(String userId, String password) {
        // Posts the owner id, the stored token and the typed password.
        HttpClient.getInstance().url(ApiConstants.BASE_URL + "/mine/checkPassword")
                .addParam("ownerid", userId).addParam("token", UserUtils.getToken(BaseApplication.getInstance()))
                .addParam("password", password)
                .build().execute(new ViewCallback<BaseEntity>(this) {
            @Override
            protected void onAccepted(BaseEntity result) {
                // Reached only for an accepted reply; a refused one leaves the user on this
                // screen.
                getView().openChangePhone();
            }
        });
    }
}
