/*
 * Revokes a published truck entry and reports the outcome. deleteTruck shows the loading circle
 * and calls the model with retHandler. A 101 reply carries a SendNoResult: status "0" triggers
 * startIntent and any other status toasts the server message. A 102 reply shows the fixed
 * network-failure toast, and each branch hides the loading circle.
 */
package com.belvavan.owner.presenter.publishtruck;

import android.content.Context;
import android.os.Handler;

import com.belvavan.owner.entity.SendNoResult;
import com.belvavan.owner.model.remote.RevokeTruckModelAble;
import com.belvavan.owner.model.remote.publishtruck.RevokeTruckModel;
import com.belvavan.owner.view.publishtruck.RevokeTruckActivityAble;

public class RevokeTruckPresenter {
    private RevokeTruckActivityAble revokeTruckActivityAble;
    private RevokeTruckModelAble revokeTruckModelAble;

    public RevokeTruckPresenter(RevokeTruckActivityAble revokeTruckActivityAble) {
        this.revokeTruckActivityAble = revokeTruckActivityAble;
        revokeTruckModelAble = new RevokeTruckModel();
    }

    /**
     * Bound through the no-argument constructor to the Looper of the thread that constructs the
     * presenter.
     */
    private Handler retHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    SendNoResult sendNoResult = (SendNoResult) msg.obj;
                    // Both branches hide the circle before acting, so it is gone before navigation
                    // or before the toast appears.
                    if (sendNoResult.getStatus().equals("0")) {
                        revokeTruckActivityAble.hideLoadingCircle();
                        revokeTruckActivityAble.startIntent();
                    } else {
                        revokeTruckActivityAble.hideLoadingCircle();
                        revokeTruckActivityAble.showToast(sendNoResult.getMessage());
                    }
                    break;
                case 102:
                    revokeTruckActivityAble.showToast("网络不给力，请检查网络设置");
                    revokeTruckActivityAble.hideLoadingCircle();
                    break;
            }
        }

        ;
    };

    public void deleteTruck(Context context,String personalid, String publishcarid, String state,String content) {
        revokeTruckActivityAble.showLoadingCircle();
        // An empty string is passed in the slot between state and content, so callers of this
        // method can never set that value.
        revokeTruckModelAble.deleteTruck(context,personalid, publishcarid, state, "", content, retHandler);
    }
}
