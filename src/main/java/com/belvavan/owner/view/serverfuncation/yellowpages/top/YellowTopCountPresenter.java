/*
 * Runs the pin-count query for the yellow pages screen and routes the answer back to that screen.
 * It reads the stored "personalid" through SpUtils and shows a loading circle. On a status of "0"
 * it hands the parsed YellowTopCount to setTop, and any other status shows a toast saying the pin
 * positions are full.
 */
package com.belvavan.owner.view.serverfuncation.yellowpages.top;

import android.content.Context;

import com.google.gson.Gson;
import com.belvavan.owner.entity.YellowTopCount;
import com.belvavan.owner.utils.SpUtils;
import com.belvavan.owner.view.serverfuncation.yellowpages.YellowPagesActivityAble;

import org.xutils.common.Callback;

public class YellowTopCountPresenter {
    YellowTopCountModelAble yellowTopCountModelAble;
    YellowPagesActivityAble yellowPagesActivityAble;

    public YellowTopCountPresenter(YellowPagesActivityAble yellowPagesActivityAble) {
        this.yellowPagesActivityAble = yellowPagesActivityAble;
        this.yellowTopCountModelAble = new YellowTopCountModel();
    }

    public void topCount(Context context, String type) {
        yellowPagesActivityAble.showLoadingCircle();
        yellowTopCountModelAble.toTopCount(context, SpUtils.getID(context, "personalid"), type, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                YellowTopCount yellowTopCount = new Gson().fromJson(s, YellowTopCount.class);
                if (yellowTopCount.getStatus().equals("0")) {
                    yellowPagesActivityAble.setTop(yellowTopCount);
                } else {
                    yellowPagesActivityAble.showToast("置顶位置已满");
                }
                // xUtils calls onFinished after success, error and cancel alike, so the circle is
                // hidden a second time on each path.
                yellowPagesActivityAble.hideLoadingCircle();
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                yellowPagesActivityAble.showToast("网络不给力，请检查网络设置");
                yellowPagesActivityAble.hideLoadingCircle();
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
                yellowPagesActivityAble.hideLoadingCircle();
            }

            @Override
            public void onFinished() {
                yellowPagesActivityAble.hideLoadingCircle();
            }
        });
    }
}
