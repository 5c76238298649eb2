/*
 * Uploads a profile photo, given as a file path, together with the user's id and vipNum, then
 * reports the result to the view. upPhoto shows the loading circle and passes retHandler to the
 * model. The Handler treats status "0" as success and calls startIntent, shows the server's
 * message for any other status, and shows a network-failure toast on message 102.
 */
package com.belvavan.owner.presenter.mine;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.owner.entity.SendNoResult;
import com.belvavan.owner.model.remote.SettingPortraitModelAble;
import com.belvavan.owner.model.remote.mine.SettingPortraitModel;
import com.belvavan.owner.view.mine.SettingPortraitActivityAble;

public class SettingPortraitPresenter {

    SettingPortraitActivityAble settingPortraitActivityAble;
    SettingPortraitModelAble settingPortraitModelAble;

    public SettingPortraitPresenter(SettingPortraitActivityAble settingPortraitActivityAble) {
        this.settingPortraitActivityAble = settingPortraitActivityAble;
        settingPortraitModelAble = new SettingPortraitModel();
    }

    private Handler retHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 101:
                    SendNoResult sendNoResult = (SendNoResult) msg.obj;
                    if (sendNoResult.getStatus().equals("0")){//提交成功
                        settingPortraitActivityAble.startIntent();
                    }else {
                        settingPortraitActivityAble.showToast(sendNoResult.getMessage());
                    }
                    // Hiding the circle after the branch means it is dismissed whether the upload
                    // was accepted or rejected; the 102 case hides it separately.
                    settingPortraitActivityAble.hideLoadingCircle();
                    break;
                case 102:
                    settingPortraitActivityAble.showToast("网络不给力，请检查网络设置");
                    settingPortraitActivityAble.hideLoadingCircle();
                    break;
            }
        }
    };

    public void upPhoto(Context context, String personalid, String vipNum, String path) {
        settingPortraitActivityAble.showLoadingCircle();
        settingPortraitModelAble.upPhoto(context,personalid,vipNum,path,retHandler);
    }
}
