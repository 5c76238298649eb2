/*
 * Checks an entered payment password through the model and turns the reply into view feedback.
 * judgePWD forwards the personalid and password together with judgeHandler, and the reply is
 * handled on the constructing thread's Looper.
 */
package com.belvavan.owner.presenter.mine;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.owner.entity.SendNoResult;
import com.belvavan.owner.model.remote.EnterPwdModelAble;
import com.belvavan.owner.model.remote.mine.EnterPwdModel;
import com.belvavan.owner.view.mine.EnterPwdActivityAble;

public class EnterPwdPresenter {
    private EnterPwdActivityAble enterPwdActivityAble;
    private EnterPwdModelAble enterPwdModelAble;
    public EnterPwdPresenter(EnterPwdActivityAble enterPwdActivityAble) {
        this.enterPwdActivityAble = enterPwdActivityAble;
        enterPwdModelAble = new EnterPwdModel();
    }
    /**
     * On 101, status "1" and "4" show toasts and "5" calls startIntent. Any other status, "0"
     * included, produces no feedback. Code 102 shows the network toast. Neither path touches a
     * loading circle.
     */
    private  Handler judgeHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 101:
                    SendNoResult sendNoResult = (SendNoResult) msg.obj;
                    switch (sendNoResult.getStatus().toString()){
                        case "1":
                            enterPwdActivityAble.showToast("未设置支付密码");
                            break;
                        case "4":
                            enterPwdActivityAble.showToast("密码错误");
                            break;
                        case "5":
                            enterPwdActivityAble.startIntent();
                            break;
                    }
                    break;

                case 102:
                    enterPwdActivityAble.showToast("网络不给力，请检查网络设置");
                    break;
            }
        }
    };
    /**
     * Returns at once. The outcome arrives only through judgeHandler.
     */
    public void judgePWD(Context context, String personalid, String oldpwd){
        enterPwdModelAble.judgePWD(context,personalid,oldpwd,judgeHandler);
    }
}
