package com.belvavan.owner.owner.home.service.yellowpages.top;

import android.content.Context;

import com.belvavan.owner.owner.constants.ApiConstants;
import com.belvavan.owner.owner.entity.BaseEntity;
import com.belvavan.owner.owner.http.CheckedCallback;
import com.belvavan.owner.owner.http.HttpCallback;
import com.belvavan.owner.owner.http.HttpClient;
import com.belvavan.owner.owner.utils.UserUtils;

/**
 * 置顶 once paid: asks the server to pin the owner's entry for the days paid for. The server pins
 * only against a paid pin order of that amount.
 */
public class PayHelper {
    private final YellowTopView view;
    private String days = "";
    private double money;

    public PayHelper(YellowTopView view) {
        this.view = view;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    /**
     * orderNo: the pay order that paid for it, "" for the owner's latest.
     */
    public void pay(Context context, String orderNo) {
        view.showLoading();
        HttpClient.post().url(ApiConstants.BASE_URL + "/service/yellowpages/top")
                .param("ownerid", UserUtils.getUserId(context)).param("token", UserUtils.getToken(context))
                .param("days", days).param("money", String.valueOf(money)).param("orderno", orderNo)
                .build().execute(new CheckedCallback<BaseEntity>(new HttpCallback<BaseEntity>() {
            @Override
            public void onSuccess(BaseEntity result, int code) {
                view.hideLoading();
                view.showToast(result.getMessage());
                view.finishWithSuccess();
            }

            @Override
            public void onFailure(String message, int code) {
                view.hideLoading();
                view.showToast(message);
            }
        }) {
        });
    }
}
