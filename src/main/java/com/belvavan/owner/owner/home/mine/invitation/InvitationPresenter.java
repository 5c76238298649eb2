/*
 * Asks the server for the logged-in owner's invitation data, using the user id stored on the
 * device. A successful answer goes to the view whole.
 */
package com.belvavan.owner.owner.home.mine.invitation;

import android.content.Context;

import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.owner.constants.ApiConstants;
import com.belvavan.owner.owner.entity.InvitationEntity;
import com.belvavan.owner.owner.http.HttpCallback;
import com.belvavan.owner.owner.http.HttpClient;
import com.belvavan.owner.owner.utils.UserUtils;

/**
 * 邀请奖励: the owner's invitation link.
 */
public class InvitationPresenter extends BasePresenter<InvitationView> {
    public void loadInvitation(Context context) {
        HttpClient.get().url(ApiConstants.BASE_URL + "/mine/czmine/invitation")
                .param("ownerid", UserUtils.getUserId(context))
                .build().execute(new HttpCallback<InvitationEntity>() {
            @Override
            public void onSuccess(InvitationEntity entity, int code) {
                // The reply may come after the screen has gone; nothing is shown then.
                if (!isViewAttached()) {
                    return;
                }
                // Only status "0" shows the invitation; any other status shows the server's
                // message instead.
                if ("0".equals(entity.getStatus())) {
                    getView().showInvitation(entity);
                } else {
                    getView().showToast(entity.getMessage());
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
