/*
 * Submits a new payment password for a personalid and reacts to the model's reply.
 * postChangePayPwd passes retHandler to the model. On 101 a status of "0" calls the view's
 * startIntent, and any other status shows the server message. On 102 the network toast is shown.
 * The loading circle is hidden after the toast or navigation in both cases.
 */
package com.belvavan.owner.presenter.mine;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.owner.entity.SendNoResult;
import com.belvavan.owner.model.remote.ForgetPayPwdSecondModelAble;
import com.belvavan.owner.model.remote.mine.ForgetPayPwdSecondModel;
import com.belvavan.owner.view.mine.ForgetPayPwdSecondActivityAble;

public class ForgetPayPwdSecondPresenter {
ForgetPayPwdSecondActivityAble forgetPayPwdSecondActivityAble;
ForgetPayPwdSecondModelAble forgetPayPwdSecondModelAble;
public ForgetPayPwdSecondPresenter(ForgetPayPwdSecondActivityAble forgetPayPwdSecondActivityAble){
    this.forgetPayPwdSecondActivityAble = forgetPayPwdSecondActivityAble;
    forgetPayPwdSecondModelAble = new ForgetPayPwdSecondModel();
}
    /**
     * The method does not show a loading circle itself, though retHandler hides one. The reply is
     * handled on the Looper of the thread that built the presenter.
     */
    public void postChangePayPwd(Context context,String personalid,String newpwd){
        forgetPayPwdSecondModelAble.putChangePayPWD(context,personalid,newpwd,retHandler);
    }
    private Handler retHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 101:
                    // The object is cast to SendNoResult without a check, so code 101 must carry
                    // that type. A status other than "0" keeps the user on the screen with the
                    // server's message.
                    SendNoResult sendNoResult = (SendNoResult) msg.obj;
                    if (sendNoResult.getStatus().equals("0")){
                        forgetPayPwdSecondActivityAble.startIntent();
                    }else forgetPayPwdSecondActivityAble.showToast(sendNoResult.getMessage());
                    forgetPayPwdSecondActivityAble.hideLoadingCircle();
                    break;
                case 102:
                    forgetPayPwdSecondActivityAble.showToast("网络不给力，请检查网络设置");
                    forgetPayPwdSecondActivityAble.hideLoadingCircle();
                    break;
            }
        }
    };
}
