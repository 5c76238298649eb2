/*
 * Sends the phone number, owner id, plate and a photo path to the phone model, then handles its
 * reply in retHandler on the presenter's thread. On a 101 reply with status "0", the whole reply
 * object is passed to the view's startActivity so the next screen can use its fields. A 102 reply
 * shows a network toast. Both paths hide the loading circle that getPhone shows.
 */
package com.belvavan.owner.presenter.loginregister;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.owner.entity.VehicleinformationPhoneModelInfo;
import com.belvavan.owner.model.loginregister.VehicleinformationPhoneModel;
import com.belvavan.owner.model.loginregister.VehicleinformationPhoneModelAble;
import com.belvavan.owner.view.loginregister.VehicleinformationPhoneActivityAble;

/**
 * 填写车牌信息下一步点击发送验证码
 */

public class VehicleinformationPhonePresenter {
    private VehicleinformationPhoneModelAble vehicleinformationPhoneModelAble; //用于得到Dialog手机界面发送获得的验证码
    private VehicleinformationPhoneActivityAble vehicleinformationPhoneActivityAble; //用于得到提示消息和activity的跳转

    public VehicleinformationPhonePresenter(Context context, VehicleinformationPhoneActivityAble vehicleinformationPhoneActivityAble) {
        this.vehicleinformationPhoneActivityAble = vehicleinformationPhoneActivityAble;
        this.vehicleinformationPhoneModelAble = new VehicleinformationPhoneModel();
    }

    /**
     * The loading circle stays up until a 101 or 102 message arrives; other codes never hide it.
     */
    public void getPhone(Context context,String phoneNum,String ownerid,String carNum,String positivePhotoPath){
        vehicleinformationPhoneActivityAble.showLoadingCircle();
        vehicleinformationPhoneModelAble.getId(context,phoneNum,ownerid,carNum,positivePhotoPath,retHandler);
    }

    private Handler retHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 101:
                    // For code 101, msg.obj must be a VehicleinformationPhoneModelInfo, otherwise
                    // the cast throws before the circle is hidden.
                    VehicleinformationPhoneModelInfo vehicleinformationPhoneModelInfo = (VehicleinformationPhoneModelInfo) msg.obj;
                    if (vehicleinformationPhoneModelInfo.getStatus().equals("0")) {
                        vehicleinformationPhoneActivityAble.startActivity(vehicleinformationPhoneModelInfo);
                    }
                    vehicleinformationPhoneActivityAble.hideLoadingCircle();
                    break;
                case 102:
                    vehicleinformationPhoneActivityAble.showToast("网络不给力，请检查网络设置");
                    vehicleinformationPhoneActivityAble.hideLoadingCircle();
                    break;
            }
        }
    };
}
