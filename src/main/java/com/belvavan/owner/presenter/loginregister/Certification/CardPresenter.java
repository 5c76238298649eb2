/*
 * Submits two card image references for the signed-in user and reports the result to the card
 * screen. uploadIdentityCard reads the saved "personalid", shows the loading indicator and passes
 * the request to CardModel with an xUtils callback. The reply string is parsed with Gson into
 * SendNoResult. A status of "0" closes the screen and any other status shows the server message. A
 * network error shows a fixed notice, and each callback path hides the indicator.
 */
package com.belvavan.owner.presenter.loginregister.Certification;

import android.content.Context;

import com.google.gson.Gson;
import com.belvavan.owner.entity.SendNoResult;
import com.belvavan.owner.model.idcard.CardModel;
import com.belvavan.owner.model.idcard.CardModelAble;
import com.belvavan.owner.utils.SpUtils;
import com.belvavan.owner.view.loginregister.CardActivityAble;

import org.xutils.common.Callback;

public class CardPresenter {

    CardActivityAble cardActivityAble;
    CardModelAble cardModelAble;

    public CardPresenter(CardActivityAble cardActivityAble) {
        this.cardActivityAble = cardActivityAble;
        cardModelAble = new CardModel();
    }


    /**
     * url and url1 are passed on in that order, after the user id and the fixed role "owner".
     * Neither is checked for null or empty here.
     */
    public void uploadIdentityCard(final Context context, String url, String url1) {
        String id = SpUtils.getID(context, "personalid");
        String default_type = "owner";
        cardActivityAble.showLoadingCircle();
        cardModelAble.uploadIdentityCard(context, id, default_type, url, url1, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                SendNoResult sendNoResult = new Gson().fromJson(s, SendNoResult.class);
                cardActivityAble.showToast(sendNoResult.getMessage());
                // Only the exact string "0" counts as success. A null status would throw at this
                // comparison.
                if (sendNoResult.getStatus().equals("0")) {
                    cardActivityAble.finishOwn();
                } else {
                    cardActivityAble.showToast(sendNoResult.getMessage());
                }
                cardActivityAble.hideLoadingCircle();
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                cardActivityAble.showToast("网络不给力，请检查网络设置");
                cardActivityAble.hideLoadingCircle();
            }

            @Override
            public void onCancelled(CancelledException e) {
                cardActivityAble.hideLoadingCircle();
            }

            @Override
            public void onFinished() {
                cardActivityAble.hideLoadingCircle();
            }
        });
    }

}
