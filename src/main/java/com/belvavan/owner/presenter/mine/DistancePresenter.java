/*
 * Asks DistanceModel for the distance between a start value and an end value and passes the result
 * to the verification screen. getId forwards both strings with retHandler. what 101 hands the
 * DistanceInfo to sendEntity without checking any status, and what 102 shows a network notice. No
 * loading indicator is used.
 */
package com.belvavan.owner.presenter.mine;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.owner.entity.DistanceInfo;
import com.belvavan.owner.model.DistanceModel;
import com.belvavan.owner.model.DistanceModelAble;
import com.belvavan.owner.view.mine.myduty.VerificationActivityAble;

public class DistancePresenter {
    private VerificationActivityAble verificationActivityAble;
    private DistanceModelAble distanceModelAble;
    private Context context;

    public DistancePresenter(VerificationActivityAble verificationActivityAble, Context context) {
        this.verificationActivityAble = verificationActivityAble;
        distanceModelAble = new DistanceModel();
        this.context = context;
    }

    /**
     * The request uses the context passed here, not the one kept by the constructor.
     */
    public void getId(Context context, String start, String end) {
        distanceModelAble.getAddress(context, start, end, retHandler);
    }

    private Handler retHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    DistanceInfo distanceInfo = (DistanceInfo) msg.obj;
                    verificationActivityAble.sendEntity(distanceInfo);
                    break;
                case 102:
                    verificationActivityAble.showToast("网络不给力，请检查网络设置");
                    break;
            }
        }
    };
}
