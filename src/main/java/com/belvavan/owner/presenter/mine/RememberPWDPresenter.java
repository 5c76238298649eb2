/*
 * Drives a change-password screen through two server round trips: judgeOldPWD asks the model to
 * check the current login password, and changePWD asks it to store the new one. Each request
 * reports back through its own Handler. On either Handler, message 101 carries a SendNoResult
 * whose status "0" means success, and 102 marks a failed request. The state flag passed to
 * judgeOldPWD decides whether a correct old password goes straight on to the view's sendChangePWD
 * step.
 */
package com.belvavan.owner.presenter.mine;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.owner.entity.SendNoResult;
import com.belvavan.owner.model.remote.RememberPWDModelAble;
import com.belvavan.owner.model.remote.mine.RememberPWDModel;
import com.belvavan.owner.view.mine.RememberPWDActivityAble;

public class RememberPWDPresenter {
    RememberPWDActivityAble rememberPWDActivityAble;
    RememberPWDModelAble rememberPWDModelAble;
    /**
     * Every judgeOldPWD call sets this, and it is read only when that check's reply arrives; a
     * later call overwrites it, so a reply acts on the most recent flag.
     */
    private boolean state;

    public RememberPWDPresenter(RememberPWDActivityAble rememberPWDActivityAble) {
        this.rememberPWDActivityAble = rememberPWDActivityAble;
        rememberPWDModelAble = new RememberPWDModel();
    }

    /**
     * The Handler is created with no Looper argument, so it binds to the thread that builds the
     * presenter, which must have a Looper; replies are delivered on that thread.
     */
    private Handler judgeHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 101:
                    SendNoResult sendNoResult = (SendNoResult) msg.obj;
                    if (sendNoResult.getStatus().equals("0")){//原密码正确
                        rememberPWDActivityAble.hideOldJudge();
                        // When the flag is false, a correct old password only clears the warning,
                        // and the change itself waits for a later call.
                        if (state)
                            rememberPWDActivityAble.sendChangePWD();
                    }else {
                        rememberPWDActivityAble.showOldJudge();
                    }
                    break;
                case 102:
                    rememberPWDActivityAble.showToast("网络不给力，请检查网络设置");
                    break;
            }
        }
    };

    private Handler retHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 101:
                    SendNoResult sendNoResult = (SendNoResult) msg.obj;
                    if (sendNoResult.getStatus().equals("0")){//修改成功
                        rememberPWDActivityAble.startIntent();
                    }else {
                        rememberPWDActivityAble.showToast(sendNoResult.getMessage());
                    }
                    // This runs after either outcome of 101, and the 102 case hides the circle
                    // too, so the loading circle shown by changePWD is dismissed on every reply.
                    rememberPWDActivityAble.hideLoadingCircle();
                    break;
                case 102:
                    rememberPWDActivityAble.showToast("网络不给力，请检查网络设置");
                    rememberPWDActivityAble.hideLoadingCircle();
                    break;
            }
        }
    };

    public void judgeOldPWD(Context context, String personalid, String loginPwd, boolean state) {
        this.state = state;
        rememberPWDModelAble.judgePWD(context,personalid,loginPwd,judgeHandler);
    }

    public void changePWD(Context context, String phoneNumber, String password) {
        rememberPWDActivityAble.showLoadingCircle();
        rememberPWDModelAble.putPWD(context,phoneNumber,password,retHandler);
    }
}
