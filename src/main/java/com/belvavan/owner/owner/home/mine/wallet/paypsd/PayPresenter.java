/*
 * Two overloads of submitPassword post to different endpoints. setPayPwd takes the password and
 * its repeat for a first pay password. resetPayPwd adds the phone and the SMS code for a forgotten
 * one. Both show a toast on success and then call a different view method, onSuccess or
 * onComplete, so one view can tell the two outcomes apart.
 */
package com.belvavan.owner.owner.home.mine.wallet.paypsd;

import com.belvavan.owner.base.BaseApplication;
import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.owner.constants.ApiConstants;
import com.belvavan.owner.owner.entity.BaseEntity;
import com.belvavan.owner.owner.http.HttpClient;
import com.belvavan.owner.owner.http.ViewCallback;
import com.belvavan.owner.owner.utils.UserUtils;

/**
 * Sets the pay password: a first one, or a new one in place of a forgotten one, which needs the
 * SMS code sent to the account's phone.
 */
public class PayPresenter extends BasePresenter<PayView> {

    /**
     * This code does not compare the two entries; both are sent exactly as typed.
     */
    public void submitPassword(String userId, String password, String passwordAgain) {
        HttpClient.getInstance().url(ApiConstants.BASE_URL + "/mine/czmine/setPayPwd")
                .addParam("ownerid", userId).addParam("token", UserUtils.getToken(BaseApplication.getInstance()))
                .addParam("paypwd", password).addParam("repaypwd", passwordAgain)
                .build().execute(new ViewCallback<BaseEntity>(this) {
            @Override
            protected void onAccepted(BaseEntity result) {
                getView().showToast("支付密码设置成功");
                getView().onSuccess();
            }
        });
    }

    /**
     * Same fields as the first overload, plus the phone and the SMS code; the code has to have
     * been sent to that phone earlier, by a request outside this presenter.
     */
    public void submitPassword(String userId, String password, String passwordAgain, String phone, String code) {
        HttpClient.getInstance().url(ApiConstants.BASE_URL + "/mine/czmine/resetPayPwd")
                .addParam("ownerid", userId).addParam("token", UserUtils.getToken(BaseApplication.getInstance()))
                .addParam("paypwd", password).addParam("repaypwd", passwordAgain)
                .addParam("phone", phone).addParam("code", code)
                .build().execute(new ViewCallback<BaseEntity>(this) {
            @Override
            protected void onAccepted(BaseEntity result) {
                // The toast text differs from the first overload's (重置 against 设置), as does the
                // view call that follows.
                getView().showToast("支付密码重置成功");
                getView().onComplete();
            }
        });
    }
}
