/*
 * Sends a full repayment record through the model and reports the result to the refund view.
 * getIds shows the loading circle and gives the model retHandler. Each handled reply hides the
 * circle first. A 101 reply with status "0" calls sendOK, any other status shows the server's
 * message, and a 102 reply shows a fixed network text.
 */
package com.belvavan.owner.presenter.serverfuncation.etc;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.owner.entity.SendNoResult;
import com.belvavan.owner.model.etc.RepaymentModel;
import com.belvavan.owner.model.etc.RepaymentModelAble;
import com.belvavan.owner.view.serverfuncation.etc.repayment.RefundActivityAble;

/**
 * Records a paid full repayment of all ETC bills (allRepay); on success the view reloads what is
 * owed.
 */
public class RepaymentPresenter {
    private Context context;
    private RefundActivityAble refundActivityAble;
    private RepaymentModelAble repaymentModelAble;

    public RepaymentPresenter(Context context, RefundActivityAble refundActivityAble) {
        this.context = context;
        this.refundActivityAble = refundActivityAble;
        this.repaymentModelAble = new RepaymentModel();
    }

    public void getIds(String ownerid, String amount) {
        refundActivityAble.showLoadingCircle();
        // retHandler is already set here because field initializers run before the constructor
        // body.
        repaymentModelAble.getid(context, ownerid, amount, retHandler);
    }

    /**
     * It is built without a Looper, so it is bound to the Looper of the thread that creates the
     * presenter, and replies are handled there.
     */
    private Handler retHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    refundActivityAble.hideLoadingCircle();
                    SendNoResult sendNoResult = (SendNoResult) msg.obj;
                    if (sendNoResult.getStatus().equals("0")) {
                        refundActivityAble.sendOK();
                    } else {
                        refundActivityAble.showToast(sendNoResult.getMessage());
                    }
                    break;
                case 102:
                    refundActivityAble.hideLoadingCircle();
                    refundActivityAble.showToast("网络不给力，请检查网络设置");
                    break;
            }
        }
    };
}
