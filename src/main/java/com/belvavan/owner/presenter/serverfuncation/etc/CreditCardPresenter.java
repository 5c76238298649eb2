/*
 * Requests data for one card of an owner and manages the loading state around that request. getIds
 * shows the loading circle and passes the owner id, card number and retHandler to the model. The
 * model's Message reply is handled on the creating thread's Looper.
 */
package com.belvavan.owner.presenter.serverfuncation.etc;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.owner.entity.CreditCardInfo;
import com.belvavan.owner.model.etc.CreditCardModel;
import com.belvavan.owner.model.etc.CreditCardModelAble;
import com.belvavan.owner.view.serverfuncation.etc.repayment.CreditCardActivityAble;

public class CreditCardPresenter {
    private Context context;
    private CreditCardActivityAble creditCardActivityAble;
    private CreditCardModelAble creditCardDetailsModelAble;

    public CreditCardPresenter(Context context, CreditCardActivityAble creditCardActivityAble) {
        this.context = context;
        this.creditCardActivityAble = creditCardActivityAble;
        this.creditCardDetailsModelAble = new CreditCardModel();
    }
    private Handler retHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    // A 101 reply is cast to CreditCardInfo, but this branch only hides the
                    // loading circle and gives the view no data.
                    CreditCardInfo obj = (CreditCardInfo)msg.obj;
                    creditCardActivityAble.hideLoadingCircle();
                    break;
                // Only this code calls sendEntityError, after the network-error toast.
                case 102:
                    creditCardActivityAble.showToast("网络不给力，请检查网络设置");
                    creditCardActivityAble.sendEntityError();
                    creditCardActivityAble.hideLoadingCircle();
                    break;
            }
        }
    };

    public void getIds(String ownerid, String cardNo) {
        creditCardActivityAble.showLoadingCircle();
        creditCardDetailsModelAble.getid(context, ownerid, cardNo, retHandler);
    }
}
