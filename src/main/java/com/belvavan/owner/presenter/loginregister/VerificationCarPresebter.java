/*
 * Checks a licence plate number through the verification model and reports the verdict to the
 * vehicle view. getNumber shows a loading circle and gives the model a fresh VerifHander. On a 101
 * reply, status "0" maps to isVehiclein(true) and "1" to isVehiclein(false). A 102 reply shows a
 * network toast instead.
 */
package com.belvavan.owner.presenter.loginregister;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.owner.entity.SendNoResult;
import com.belvavan.owner.model.loginregister.VerificationCarModel;
import com.belvavan.owner.model.loginregister.VerificationCarModelAble;
import com.belvavan.owner.view.loginregister.VehicleinformationActivityAble;

/**
 * 验证车牌号是否符合标准
 */

public class VerificationCarPresebter {

    private VerificationCarModelAble verificationCarModelAble;
    private VehicleinformationActivityAble vehicleinformationActivityAble; //用于得到验证结果和提示消息

    /**
     * Held from the constructor and passed to the model on each getNumber call.
     */
    private Context context;

    public VerificationCarPresebter(Context context, VehicleinformationActivityAble vehicleinformationActivityAble) {
        this.vehicleinformationActivityAble = vehicleinformationActivityAble;
        this.verificationCarModelAble = new VerificationCarModel();
        this.context = context;
    }

    /**
     * A new handler per call binds to the calling thread's Looper, so getNumber must run on a
     * thread that has one, such as the main thread.
     */
    public void getNumber(String licencePlateNum) {
        vehicleinformationActivityAble.showLoadingCircle();
        verificationCarModelAble.getNumbe(context ,licencePlateNum ,new VerifHander());

    }
//用于判断车牌是否符合规格
     class VerifHander extends Handler {
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 101:
                    SendNoResult sendNoResult = (SendNoResult) msg.obj;
                    // A status other than "0" or "1" leaves the verdict unreported but still hides
                    // the circle.
                    if (sendNoResult.getStatus().equals("0")) {
                        vehicleinformationActivityAble.isVehiclein(true);
                    } else if (sendNoResult.getStatus().equals("1")) {
                        vehicleinformationActivityAble.isVehiclein(false);
                    }
                    vehicleinformationActivityAble.hideLoadingCircle();

                    break;
                case 102:
                    vehicleinformationActivityAble.showToast("网络不给力，请检查网络设置");
                    vehicleinformationActivityAble.hideLoadingCircle();
                    break;
            }
        }
    }
}
