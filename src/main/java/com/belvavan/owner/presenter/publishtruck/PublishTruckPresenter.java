/*
 * Submits a truck publication order built from many form fields and reacts to the server's answer.
 * postPulishTruck shows the loading circle and passes every field, in a fixed positional order,
 * plus retHandler to the model's setTruckOrder. The reply arrives as a Message carrying a
 * SendNoResult. On status "0" the view moves on through startIntent, otherwise the server message
 * is toasted, and both the 101 and the 102 path hide the loading circle.
 */
package com.belvavan.owner.presenter.publishtruck;

import android.content.Context;
import android.os.Handler;

import com.belvavan.owner.entity.SendNoResult;
import com.belvavan.owner.model.remote.PublishTruckModelAble;
import com.belvavan.owner.model.remote.publishtruck.PublishTruckModel;
import com.belvavan.owner.view.publishtruck.PublishTruckActivityAble;

public class PublishTruckPresenter {
    private PublishTruckActivityAble publishTruckActivityAble;
    private PublishTruckModelAble publishTruckModelAble;

    public PublishTruckPresenter(PublishTruckActivityAble publishTruckActivityAble) {
        this.publishTruckActivityAble = publishTruckActivityAble;
        publishTruckModelAble = new PublishTruckModel();
    }

    /**
     * Created without a Looper argument, so it runs on the thread that builds the presenter, which
     * must have a Looper.
     */
    private Handler retHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    SendNoResult sendNoResult = (SendNoResult) msg.obj;
                    // Here the SendNoResult is read only for its status and message; "0" means the
                    // order was accepted and the view navigates away.
                    if (sendNoResult.getStatus().equals("0")) {
                        publishTruckActivityAble.startIntent();
                    } else {
                        publishTruckActivityAble.showToast(sendNoResult.getMessage());
                    }
                    publishTruckActivityAble.hideLoadingCircle();
                    break;
                // 102 is handled as a network failure: a fixed toast and no navigation.
                case 102:
                    publishTruckActivityAble.showToast("网络不给力，请检查网络设置");
                    publishTruckActivityAble.hideLoadingCircle();
                    break;
            }
        }

        ;
    };

    /**
     * The nineteen string arguments after context are forwarded positionally in the order
     * declared. A swap between two of them would still compile, so any added or reordered
     * parameter must match setTruckOrder's order exactly.
     */
    public void postPulishTruck(Context context,String personalid, String driverid, String state,
                                String carId, String contactName, String phoneNum,
                                String loadtime, String starting, String destination,
                                String currentLocation, String licencePlateNum,
                                String czload, String trucklenght,String scutcheon,
                                String notesm,String startcode, String stopingcode,
                                String goodsid,String orderQuotation) {
        publishTruckActivityAble.showLoadingCircle();
        publishTruckModelAble.setTruckOrder(context,personalid, driverid, state, carId,
                contactName, phoneNum, loadtime, starting, destination,
                currentLocation, licencePlateNum, czload, trucklenght,
                scutcheon,notesm,startcode, stopingcode, goodsid,orderQuotation,retHandler);
    }
}
