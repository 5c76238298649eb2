/*
 * Backs a change-payment-password screen: judgeOldPayPWD sends the current payment password to the
 * model for checking, and changePayPWD submits the old and new passwords together. Replies come
 * back as Messages on two Handlers, where 101 carries a SendNoResult and 102 marks a failed
 * request. Only a passing check lets the view continue with sendJudge, so the check has to
 * complete before the view moves on.
 */
package com.belvavan.owner.presenter.mine;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.owner.entity.SendNoResult;
import com.belvavan.owner.model.remote.RememberPayPwdModelAble;
import com.belvavan.owner.model.remote.mine.RememberPayPwdModel;
import com.belvavan.owner.view.mine.RememberPayPwdActivityAble;

public class RememberPayPwdPresenter {

    RememberPayPwdActivityAble rememberPayPwdActivityAble;
    RememberPayPwdModelAble rememberPayPwdModelAble;

    public RememberPayPwdPresenter(RememberPayPwdActivityAble rememberPayPwdActivityAble) {
        this.rememberPayPwdActivityAble = rememberPayPwdActivityAble;
        rememberPayPwdModelAble = new RememberPayPwdModel();
    }

    /**
     * Unlike the login-password check, success here is status "5" and rejection is "4". Any other
     * status, including "0", matches neither case and leaves the view unchanged.
     */
    private Handler judgeHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 101:
                    SendNoResult sendNoResult = (SendNoResult) msg.obj;
                    switch (sendNoResult.getStatus()){
                        case "4":
                            rememberPayPwdActivityAble.showOldJudge();
                            break;
                        case "5":
                            rememberPayPwdActivityAble.hideOldJudge();
                            rememberPayPwdActivityAble.sendJudge();
                            break;
                    }
                    break;
                case 102:
                    rememberPayPwdActivityAble.showToast("网络不给力，请检查网络设置");
                    break;
            }
        }
    };

    /**
     * Status "0" means the new payment password was stored, and any other status shows the
     * server's message. The loading circle is hidden on every path, including the 102 failure,
     * which shows a fixed message.
     */
    private Handler retHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 101:
                    SendNoResult sendNoResult = (SendNoResult) msg.obj;
                    if (sendNoResult.getStatus().equals("0")){//修改成功
                        rememberPayPwdActivityAble.startIntent();
                    }else {
                        rememberPayPwdActivityAble.showToast(sendNoResult.getMessage());
                    }
                    rememberPayPwdActivityAble.hideLoadingCircle();
                    break;
                case 102:
                    rememberPayPwdActivityAble.showToast("更改密码失败");
                    rememberPayPwdActivityAble.hideLoadingCircle();
                    break;
            }
        }
    };

    /**
     * The model gets judgeHandler here, so the reply goes to the show/hide warning logic rather
     * than to the change-result handling.
     */
    public void judgeOldPayPWD(Context context, String personalid, String oldpwd) {
        rememberPayPwdModelAble.judgePayPWD(context,personalid,oldpwd,judgeHandler);
    }

    public void changePayPWD(Context context, String personalid, String oldpwd, String newpwd){
        rememberPayPwdModelAble.putPayPWD(context,personalid,oldpwd,newpwd,retHandler);
    }
}
