/*
 * Holds the days and money for a pin request and submits it through YellowTopModel. Callers set
 * days and money first, then call toTop, and a missing or zero day count stops the request with a
 * toast. On reply it shows the server's message and, when the status is "0", tells the activity to
 * close through setResultFinish.
 */
package com.belvavan.owner.view.serverfuncation.yellowpages.top;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.belvavan.owner.entity.SendNoResult;
import com.belvavan.owner.utils.SpUtils;

import org.xutils.common.Callback;

public class YellowTopPresenter implements YellowTopPresenterAble {
    YellowTopModelAble yellowTopModelAble;
    YellowTopActivityAble yellowTopActivityAble;
    String days;
    String money;
    String state;

    public YellowTopPresenter(YellowTopActivityAble yellowTopActivityAble) {
        this.yellowTopActivityAble = yellowTopActivityAble;
        this.yellowTopModelAble = new YellowTopModel();

    }

    @Override
    public void toTop(Context context, String state) {
        if (TextUtils.isEmpty(days)) {
            yellowTopActivityAble.showToast("请填写置顶天数");
        } else {
            yellowTopActivityAble.showLoading();
            // personalType "1" and paymentType "0" are fixed for every request, and the state
            // argument is passed through unchanged.
            yellowTopModelAble.toTop(context, SpUtils.getID(context, "personalid"), "1", money, days, "0", state, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    SendNoResult result = new Gson().fromJson(s, SendNoResult.class);
                    yellowTopActivityAble.hideLoading();
                    yellowTopActivityAble.showToast(result.getMessage());
                    if (result.getStatus().equals("0")) {
                        yellowTopActivityAble.setResultFinish();
                    }
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    yellowTopActivityAble.hideLoading();
                }

                @Override
                public void onCancelled(Callback.CancelledException e) {
                    yellowTopActivityAble.hideLoading();
                }

                // Nothing happens here because the success, error and cancel branches each hide
                // the loading view themselves.
                @Override
                public void onFinished() {

                }
            });
        }
    }

    @Override
    public void setMoney(String money) {
        this.money = money;
    }

    @Override
    public void setDays(String days) {
        // Integer.valueOf reads "0" and "00" alike as zero, and either clears days, so a later
        // toTop shows the toast instead of sending.
        if (Integer.valueOf(days)==0){
            this.days = null;
            yellowTopActivityAble.showToast("请填写置顶天数");
        }else {
            this.days = days;
        }
    }
}
