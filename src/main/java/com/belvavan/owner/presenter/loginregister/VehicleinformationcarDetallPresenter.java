/*
 * Loads the saved plate details for an owner and fills the vehicle view from the reply delivered
 * to retHandler. getPhone shows a loading circle and starts the model call, and each handled reply
 * code (101, 102 and 111) hides it again. With status "0", the message text decides the path. The
 * exact text "没有数据" calls setInfo, and any other text passes the whole reply to SetEntiy.
 */
package com.belvavan.owner.presenter.loginregister;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.owner.entity.SendResult;
import com.belvavan.owner.entity.VehicleinformationcarDetall;
import com.belvavan.owner.model.loginregister.VehicleinformationcarDetallModel;
import com.belvavan.owner.model.loginregister.VehicleinformationcarDetallModelAble;
import com.belvavan.owner.view.loginregister.VehicleinformationActivityAble;

/**
 * 填充车牌具体信息
 */

public class VehicleinformationcarDetallPresenter {
    private VehicleinformationcarDetallModelAble vehicleinformationPhoneModelAble; //用于回显车牌具体信息
    private VehicleinformationActivityAble vehicleinformationActivityAble; //用于回显车牌信息和得到提示消息

    public VehicleinformationcarDetallPresenter(Context context, VehicleinformationActivityAble vehicleinformationActivityAble) {
        this.vehicleinformationActivityAble = vehicleinformationActivityAble;
        this.vehicleinformationPhoneModelAble = new VehicleinformationcarDetallModel();
    }

    public void getPhone(Context context,String ownerid){
        vehicleinformationActivityAble.showLoadingCircle();
        vehicleinformationPhoneModelAble.getId(context,ownerid,retHandler);
    }

    private Handler retHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 101:
                    VehicleinformationcarDetall vehicleinformationcarDetall = (VehicleinformationcarDetall) msg.obj;
                    // A status other than "0" leaves the view's fields unchanged and only hides
                    // the circle.
                    if (vehicleinformationcarDetall.getStatus().equals("0")) {
                        // The message is compared by exact text, so a reply worded differently,
                        // even with extra spaces, is treated as real data and passed to SetEntiy.
                        if (vehicleinformationcarDetall.getMessage().equals("没有数据")){
                            vehicleinformationActivityAble.setInfo();
                      }else {
                            vehicleinformationActivityAble.SetEntiy(vehicleinformationcarDetall);
                        }
                    }
                    vehicleinformationActivityAble.hideLoadingCircle();
                    break;
                case 102:
                    vehicleinformationActivityAble.showToast("网络不给力，请检查网络设置");
                    vehicleinformationActivityAble.hideLoadingCircle();
                    break;
                // Code 111 carries a SendResult that is cast but never read; only the loading
                // circle is hidden.
                case 111:
                    SendResult vehicleinformationcar = (SendResult) msg.obj;
                        vehicleinformationActivityAble.hideLoadingCircle();
                    break;
            }
        }
    };
}
