/*
 * Requests guarantee information for the guarantee screen and routes the reply back to it.
 * sendGuarantee takes only a Context, shows the loading circle and lets the model reply through
 * guaranteeHandler. The handler delivers the Guarantee on status "0" or toasts the server's
 * message, then hides the circle.
 */
package com.belvavan.owner.presenter.guarantee;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.owner.entity.Guarantee;
import com.belvavan.owner.model.remote.GuaranteeModelAble;
import com.belvavan.owner.model.remote.guarantee.GuaranteeModel;
import com.belvavan.owner.view.serverfuncation.guarantee.GuaranteeActivityAble;

public class GuaranteePresenter {
    private GuaranteeActivityAble guaranteeActivityAble;
    private GuaranteeModelAble guaranteeModelAble;
    public GuaranteePresenter(GuaranteeActivityAble guaranteeActivityAble){
        this.guaranteeActivityAble=guaranteeActivityAble;
        guaranteeModelAble=new GuaranteeModel();
    }
    public void sendGuarantee(Context cotext){
        guaranteeActivityAble.showLoadingCircle();
        guaranteeModelAble.sendGuaranteeWeb(cotext,guaranteeHandler);
    }
    private Handler guaranteeHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 101:
                    // The cast relies on the model attaching a Guarantee to every 101 reply, and
                    // getStatus must be non-null because equals is called on it.
                    Guarantee guarantee=(Guarantee) msg.obj;
                    if(guarantee.getStatus().equals("0")){
                        guaranteeActivityAble.sendMessage(guarantee);
                    }else {
                        guaranteeActivityAble.showToast(guarantee.getMessage());
                    }
                    guaranteeActivityAble.hideLoadingCircle();
                    break;
                case 102:
                    // Shows only the network-trouble toast and leaves whatever the view already
                    // displays unchanged.
                    guaranteeActivityAble.showToast("网络不给力，请检查网络设置");
                    guaranteeActivityAble.hideLoadingCircle();
                    break;
            }
        }
    };
}
