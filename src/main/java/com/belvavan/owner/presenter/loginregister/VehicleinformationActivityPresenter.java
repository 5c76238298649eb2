/*
 * Submits a person's plate information to the model and reacts to its reply in retHandler, on the
 * thread that built the presenter. A 101 reply with status "0" moves the view on through
 * startActivity. A 101 reply with any other status only hides the loading circle, and 102 shows a
 * network toast before hiding it.
 */
package com.belvavan.owner.presenter.loginregister;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.owner.entity.SendNoResult;
import com.belvavan.owner.model.loginregister.VehicleinformationActivityModel;
import com.belvavan.owner.model.loginregister.VehicleinformationActivityModelAble;
import com.belvavan.owner.view.loginregister.VehicleinformationActivityAble;

/**
 * 填写车牌信息
 */

public class VehicleinformationActivityPresenter {

    private VehicleinformationActivityModelAble vehicleinformationPhoneModelAble; //用于提交车牌信息
    private VehicleinformationActivityAble vehicleinformationActivityAble; //用于得到提示消息和activity的跳转

    public VehicleinformationActivityPresenter(Context context, VehicleinformationActivityAble vehicleinformationActivityAble) {
        this.vehicleinformationActivityAble = vehicleinformationActivityAble;
        this.vehicleinformationPhoneModelAble = new VehicleinformationActivityModel();
    }

    /**
     * Shows the loading circle before the asynchronous call; only replies 101 and 102 hide it
     * again.
     */
    public void getPhone(Context context,String personalid,String carinformation){
        vehicleinformationActivityAble.showLoadingCircle();
        vehicleinformationPhoneModelAble.getId(context,personalid,carinformation,retHandler);
    }

    private Handler retHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 101:
                    SendNoResult sentDriverInfo = (SendNoResult) msg.obj;
                    // Navigation happens only on status "0", while the circle is hidden whatever
                    // the status.
                    if (sentDriverInfo.getStatus().equals("0")) {
                        vehicleinformationActivityAble.startActivity();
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
