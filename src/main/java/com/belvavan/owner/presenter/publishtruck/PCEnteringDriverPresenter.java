/*
 * Fetches one driver's details for a personal id and hands the result to the view. getDriverInfor
 * shows the loading circle and passes retHandler to the model. The model's reply arrives as a
 * Message on that handler, which either delivers the entity when its status is "0" or reports an
 * error. Both handled branches hide the loading circle.
 */
package com.belvavan.owner.presenter.publishtruck;

import android.content.Context;
import android.os.Handler;

import com.belvavan.owner.entity.PCEnteringDriver;
import com.belvavan.owner.model.remote.PCEnteringDriverModelAble;
import com.belvavan.owner.model.remote.publishtruck.PCEnteringDriverModel;
import com.belvavan.owner.view.publishtruck.PCEnteringDriverActivityAble;

public class PCEnteringDriverPresenter {
    private PCEnteringDriverActivityAble pcEnteringDriverActivityAble;
    private PCEnteringDriverModelAble pcEnteringDriverModelAble;

    public PCEnteringDriverPresenter(PCEnteringDriverActivityAble pcEnteringDriverActivityAble) {
        this.pcEnteringDriverActivityAble = pcEnteringDriverActivityAble;
        pcEnteringDriverModelAble = new PCEnteringDriverModel();
    }

    /**
     * Built with the no-argument Handler constructor, so it binds to the Looper of the thread that
     * constructs the presenter, and every view call below runs on that thread.
     */
    private Handler retHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // A 101 message carries a PCEnteringDriver in obj; status "0" counts as success
                // and any other status is reported to the view as an error.
                case 101:
                    PCEnteringDriver pcEnteringDriver = (PCEnteringDriver) msg.obj;
                    if (pcEnteringDriver.getStatus().equals("0")) {
                        pcEnteringDriverActivityAble.sendEntity(pcEnteringDriver);
                    } else {
                        pcEnteringDriverActivityAble.sendError();
                    }
                    pcEnteringDriverActivityAble.hideLoadingCircle();
                    break;
                // A 102 message carries no entity, so the view gets the same error callback, the
                // circle is hidden and a fixed network-failure toast is shown.
                case 102:
                    pcEnteringDriverActivityAble.sendError();
                    pcEnteringDriverActivityAble.hideLoadingCircle();
                    pcEnteringDriverActivityAble.showToast("网络不给力，请检查网络设置");
                    break;
            }
        }
    };

    /**
     * The circle shown here is not hidden in this method; retHandler hides it once the model
     * replies.
     */
    public void getDriverInfor(Context context, String personalid) {
        pcEnteringDriverActivityAble.showLoadingCircle();
        pcEnteringDriverModelAble.getDriverInfor(context, personalid, retHandler);
    }
}
