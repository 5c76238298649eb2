package com.belvavan.owner.owner.home.service.yellowpages.top;

import android.content.Context;

import com.belvavan.owner.owner.constants.ApiConstants;
import com.belvavan.owner.owner.entity.YellowTopCount;
import com.belvavan.owner.owner.http.HttpCallback;
import com.belvavan.owner.owner.http.HttpClient;
import com.belvavan.owner.owner.pay.CashierView;
import com.belvavan.owner.owner.utils.UserUtils;

/**
 * Pays for pinning the owner's yellow-page entry (精品专线置顶) at the cashier: first asks the
 * server whether the entry may be pinned, then lets the cashier pay with the pay type chosen.
 */
public class YellowPagesTopHelper {
    private final CashierView view;

    public YellowPagesTopHelper(CashierView view) {
        this.view = view;
    }

    /**
     * flag "1": the check before paying, which the server refuses for an entry that is missing or
     * pinned already.
     */
    public void startPay(Context context, String flag) {
        view.showLoading();
        HttpClient.getInstance().url(ApiConstants.BASE_URL + "/yellowpages/topCount")
                .addParam("ownerid", UserUtils.getUserId(context)).addParam("token", UserUtils.getToken(context))
                .addParam("flag", flag)
                .build().execute(new HttpCallback<YellowTopCount>() {
            @Override
            public void onSuccess(YellowTopCount count, int code) {
                view.hideLoading();
                if (count.getStatus().equals("0")) {
                    view.dispatchPayType(count);
                } else {
                    view.showToast(count.getMessage());
                }
            }

            @Override
            public void onFailure(String message, int code) {
                view.hideLoading();
                view.showToast(message);
            }
        });
    }
}
