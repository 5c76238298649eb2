/*
 * Deletes a plate number for an owner. getPhone shows a loading circle and hands ownerid and
 * carNumber to the delete model, whose reply comes back to retHandler on the presenter's thread. A
 * 101 reply with status "0" shows a success toast, and 102 shows a network toast; both hide the
 * loading circle.
 */
package com.belvavan.owner.presenter.loginregister;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.owner.entity.SendNoResult;
import com.belvavan.owner.model.loginregister.VehicleinformationActivityDeleteModel;
import com.belvavan.owner.model.loginregister.VehicleinformationActivityDeleteModelAble;
import com.belvavan.owner.view.loginregister.VehicleinformationActivityAble;

/**
 * 删除车牌号
 */

public class VehicleinformationActivityDeletePresenter {

    private VehicleinformationActivityDeleteModelAble vehicleinformationPhoneModelAble; //用于删除车牌信息
    private VehicleinformationActivityAble vehicleinformationActivityAble; //用于得到提示消息和activity的跳转

    public VehicleinformationActivityDeletePresenter(Context context, VehicleinformationActivityAble vehicleinformationActivityAble) {
        this.vehicleinformationActivityAble = vehicleinformationActivityAble;
        this.vehicleinformationPhoneModelAble = new VehicleinformationActivityDeleteModel();
    }

    /**
     * Starts the delete request; the circle shown here is hidden only by a 101 or 102 reply, so
     * any other code leaves it visible.
     */
    public void getPhone(Context context,String ownerid,String carNumber){
        vehicleinformationActivityAble.showLoadingCircle();
        vehicleinformationPhoneModelAble.getcarNumber(context,ownerid,carNumber,retHandler);
    }

    private Handler retHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 101:
                    SendNoResult sentDriverInfo = (SendNoResult) msg.obj;
                    // Any status other than "0" shows no toast, but the circle is still hidden
                    // below.
                    if (sentDriverInfo.getStatus().equals("0")) {
                        vehicleinformationActivityAble.showToast("删除成功");

                    }
                    vehicleinformationActivityAble.hideLoadingCircle();
                    break;
                case 102:
                    vehicleinformationActivityAble.showToast("网络不给力，请检查网络设置");
                    vehicleinformationActivityAble.hideLoadingCircle();
                    break;
            }
        }
    };
}
