/*
 * Loads credit-card details for an owner and sends an amount with a type, each through the model
 * with its own Handler. getIds shows the loading circle and sends the owner id with retHandler.
 * setEtcMoney shows the circle and sends the personal id, type and amount with etcHandler. Both
 * handlers run on the Looper of the thread that created the presenter and hide the circle on every
 * code they handle, so each request is matched by one hide when a reply with a handled code
 * arrives.
 */
package com.belvavan.owner.presenter.serverfuncation.etc;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.owner.entity.CreditCardDetailsInfo;
import com.belvavan.owner.entity.SendNoResult;
import com.belvavan.owner.model.etc.CreditCardDetailsModel;
import com.belvavan.owner.model.etc.CreditCardDetailsModelAble;
import com.belvavan.owner.view.serverfuncation.etc.repayment.CreditCardDetailsActivityAble;

public class CreditCardDetailsPresenter {
    private Context context;
    private CreditCardDetailsActivityAble creditCardDetailsActivityAble;
    private CreditCardDetailsModelAble creditCardDetailsModelAble;

    public CreditCardDetailsPresenter(Context context, CreditCardDetailsActivityAble creditCardDetailsActivityAble) {
        this.context = context;
        this.creditCardDetailsActivityAble = creditCardDetailsActivityAble;
        this.creditCardDetailsModelAble = new CreditCardDetailsModel();
    }
    /**
     * Handles replies to getIds with three codes: 101, 111 and 102.
     */
    private Handler retHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    CreditCardDetailsInfo creditCardDetailsInfo = (CreditCardDetailsInfo) msg.obj;
                    // Status "0" passes the details to the view and calls setRefresh; any other
                    // status shows the server's message as a toast instead. The circle is hidden
                    // afterwards in both cases.
                    if(creditCardDetailsInfo.getStatus().equals("0")){
                        creditCardDetailsActivityAble.sendEntity(creditCardDetailsInfo);
                        creditCardDetailsActivityAble.setRefresh();
                    }else{
                        creditCardDetailsActivityAble.showToast(creditCardDetailsInfo.getMessage());
                    }
                    creditCardDetailsActivityAble.hideLoadingCircle();
                    break;
                // Code 111 is a third reply code, answered with a fixed query-failed toast rather
                // than the server's message.
                case 111:
                    SendNoResult obj = (SendNoResult)msg.obj;
                    creditCardDetailsActivityAble.showToast("查询失败");
                    creditCardDetailsActivityAble.hideLoadingCircle();
                    break;
                case 102:
                    creditCardDetailsActivityAble.showToast("网络不给力，请检查网络设置");
                    creditCardDetailsActivityAble.sendEntityError();
                    creditCardDetailsActivityAble.hideLoadingCircle();
                    break;
            }
        }
    };

    public void getIds(String ownerid) {
        creditCardDetailsActivityAble.showLoadingCircle();
        creditCardDetailsModelAble.getid(context, ownerid, retHandler);
    }
    /**
     * Handles replies to setEtcMoney only; getIds replies go to retHandler.
     */
    private Handler etcHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    creditCardDetailsActivityAble.hideLoadingCircle();
                    SendNoResult sendNoResult = (SendNoResult) msg.obj;
                    // Only status "0" calls sendOK. Other statuses just hide the circle with no
                    // message.
                    if (sendNoResult.getStatus().equals("0")) {
                        creditCardDetailsActivityAble.sendOK();
                    }
                    break;
                case 102:
                    creditCardDetailsActivityAble.hideLoadingCircle();
                    creditCardDetailsActivityAble.showToast("网络不给力，请检查网络设置");
                    break;
            }
        }
    };
    /**
     * The context passed to the model is this argument, not the context field set in the
     * constructor.
     */
    public void setEtcMoney(Context context, String personalid, String type, String amount) {
        creditCardDetailsActivityAble.showLoadingCircle();
        creditCardDetailsModelAble.etcMoney(context, personalid, type, amount, etcHandler);
    }
}
