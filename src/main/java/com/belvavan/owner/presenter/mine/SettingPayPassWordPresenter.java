/*
 * Submits a new payment password for a user and passes the result to the view. postPayPwd shows
 * the loading circle, the model sends the request, and retHandler reacts on the thread that
 * created the presenter. There, status "0" calls startIntent, any other status shows the server's
 * message, and 102 shows a network-failure toast.
 */
package com.belvavan.owner.presenter.mine;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.owner.entity.SendNoResult;
import com.belvavan.owner.model.remote.SettingPayPassWordModelAble;
import com.belvavan.owner.model.remote.mine.SettingPayPassWordModel;
import com.belvavan.owner.view.mine.SettingPayPassWordActivityAble;

public class SettingPayPassWordPresenter {
    private SettingPayPassWordActivityAble settingPayPassWordActivityAble;
    private SettingPayPassWordModelAble settingPayPassWordModelAble;

    public SettingPayPassWordPresenter(SettingPayPassWordActivityAble settingPayPassWordActivityAble) {
        this.settingPayPassWordActivityAble = settingPayPassWordActivityAble;
        settingPayPassWordModelAble = new SettingPayPassWordModel();
    }

    private Handler retHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Both cases end by hiding the loading circle, which pairs with the showLoadingCircle
            // call that postPayPwd makes before the request.
            switch (msg.what){
                case 101:
                    SendNoResult sendNoResult = (SendNoResult) msg.obj;
                    if (sendNoResult.getStatus().equals("0")){//提交成功
                        settingPayPassWordActivityAble.startIntent();
                    }else {
                        settingPayPassWordActivityAble.showToast(sendNoResult.getMessage());
                    }
                    settingPayPassWordActivityAble.hideLoadingCircle();
                    break;
                case 102:
                    settingPayPassWordActivityAble.showToast("网络不给力，请检查网络设置");
                    settingPayPassWordActivityAble.hideLoadingCircle();
                    break;
            }
        }
    };

    public void postPayPwd(Context context, String personalid, String paypwd) {
        settingPayPassWordActivityAble.showLoadingCircle();
        settingPayPassWordModelAble.postPayPwd(context,personalid,paypwd,retHandler);
    }
}
