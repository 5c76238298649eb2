/*
 * Asks the server whether the user has a payment password and switches the password screen to
 * change mode or set mode. getPayPWDState shows the loading circle and gives retHandler to the
 * model. The handler reads the reply status and hides the circle on both reply codes.
 */
package com.belvavan.owner.presenter.mine;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.owner.entity.SendNoResult;
import com.belvavan.owner.model.remote.PayPassWordModelAble;
import com.belvavan.owner.model.remote.mine.PayPassWordModel;
import com.belvavan.owner.view.mine.PayPassWordActivityAble;

public class PayPassWordPresenter {
    private PayPassWordActivityAble payPassWordActivityAble;
    private PayPassWordModelAble payPassWordModelAble;
    public PayPassWordPresenter(PayPassWordActivityAble payPassWordActivityAble){
        this.payPassWordActivityAble=payPassWordActivityAble;
        payPassWordModelAble=new PayPassWordModel();
    }
    //获取支付密码状态
    public void getPayPWDState(Context context,String personalid){
        payPassWordActivityAble.showLoadingCircle();
        payPassWordModelAble.judgePayPWD(context,personalid,retHandler);
    }
    private Handler retHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 101:
                    SendNoResult sendNoResult= (SendNoResult) msg.obj;
                    // "2" selects the change-password action and "3" the set-password action. Any
                    // other status leaves the screen unchanged apart from hiding the loading
                    // circle.
                    switch (sendNoResult.getStatus().toString()){
                        case "2":
                             //已设置支付密码
                        payPassWordActivityAble.setChangePayPwdAcc();
                          break;
                        case "3":
                             //未设置支付密码
                            payPassWordActivityAble.setSetPayPwdAcc();
                           break;
                    }
                    payPassWordActivityAble.hideLoadingCircle();
                    break;
                case 102:
                    // A network failure chooses neither action; it only hides the circle and shows
                    // a toast.
                    payPassWordActivityAble.hideLoadingCircle();
                    payPassWordActivityAble.showToast("网络不给力，请检查网络设置");
                    break;
            }
        }
    };
}
