/*
 * Posts the old pay password and the new one twice to changePayPwd, together with a type string.
 * An accepted reply shows a toast and calls the view's onSuccess. A refused reply goes to the
 * callback's refusal handling, and onSuccess is not called.
 */
package com.belvavan.owner.owner.home.mine.wallet.paypsd.remberpaypwd;

import com.belvavan.owner.base.BaseApplication;
import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.owner.constants.ApiConstants;
import com.belvavan.owner.owner.entity.BaseEntity;
import com.belvavan.owner.owner.http.HttpClient;
import com.belvavan.owner.owner.http.ViewCallback;
import com.belvavan.owner.owner.utils.UserUtils;

/**
 * Changes the pay password, given the current one.
 */
public class RemberPayPwdPresenter extends BasePresenter<RemberPayPwdView> {

    /**
     * type "0": the pay password (the server keeps only that kind here).
     */
    public void submitPassword(String userId, String newPassword, String newPasswordAgain, String oldPassword, String type) {
        // The arguments map as newPassword to newpaypwd, newPasswordAgain to renewpaypwd and
        // oldPassword to oldpaypwd; type is passed through unchanged.
        HttpClient.getInstance().url(ApiConstants.BASE_URL + "/mine/czmine/changePayPwd")
                .addParam("ownerid", userId).addParam("token", UserUtils.getToken(BaseApplication.getInstance()))
                .addParam("newpaypwd", newPassword).addParam("renewpaypwd", newPasswordAgain)
                .addParam("oldpaypwd", oldPassword).addParam("type", type)
                .build().execute(new ViewCallback<BaseEntity>(this) {
            @Override
            protected void onAccepted(BaseEntity result) {
                getView().showToast("支付密码修改成功");
                getView().onSuccess();
            }
        });
    }
}
