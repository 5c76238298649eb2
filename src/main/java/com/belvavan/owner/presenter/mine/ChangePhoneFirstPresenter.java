/*
 * Handles the first step of changing the phone number, which checks the entered password. judgePWD
 * sends the user id and password to ChangePhoneFirstModel, and the model replies to retHandler. On
 * what 101, status "0" lets the screen move on through startIntent, and any other status shows the
 * server message. what 102 shows a fixed error.
 */
package com.belvavan.owner.presenter.mine;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.owner.entity.SendNoResult;
import com.belvavan.owner.model.remote.ChangePhoneFirstModelAble;
import com.belvavan.owner.model.remote.mine.ChangePhoneFirstModel;
import com.belvavan.owner.view.mine.ChangePhoneFirstActivityAble;

public class ChangePhoneFirstPresenter {
    private ChangePhoneFirstActivityAble changePhoneFirstActivityAble;
    private ChangePhoneFirstModelAble changePhoneFirstModelAble;

    public ChangePhoneFirstPresenter(ChangePhoneFirstActivityAble changePhoneFirstActivityAble) {
        this.changePhoneFirstActivityAble = changePhoneFirstActivityAble;
        changePhoneFirstModelAble = new ChangePhoneFirstModel();
    }

    public void judgePWD(Context context, String personalid, String pwd) {
        changePhoneFirstModelAble.judgePWD(context, personalid, pwd, retHandler);
    }

    private Handler retHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    SendNoResult sendNoResult = (SendNoResult) msg.obj;
                    // The indicator is hidden before the status is checked, so it is already gone
                    // when startIntent or the toast runs.
                    changePhoneFirstActivityAble.hideLoadingCircle();
                    // Only the exact status "0" means the password matched.
                    if (sendNoResult.getStatus().equals("0")) {
                        changePhoneFirstActivityAble.startIntent();
                    } else {
                        changePhoneFirstActivityAble.showToast(sendNoResult.getMessage());
                    }
                    break;
                case 102:
                    changePhoneFirstActivityAble.showToast("网络请求错误");
                    changePhoneFirstActivityAble.hideLoadingCircle();
                    break;
            }
        }
    };
}
