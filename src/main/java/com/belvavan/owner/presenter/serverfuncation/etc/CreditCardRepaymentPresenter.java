/*
 * Sends a credit card repayment record through the model and shows the reply. getIds shows the
 * loading circle and gives the model retHandler. The handler hides the circle and toasts either
 * the SendNoResult message carried by a 101 reply or a fixed network text for 102. A reply with
 * any other what code is ignored, so the circle stays.
 */
package com.belvavan.owner.presenter.serverfuncation.etc;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.owner.entity.SendNoResult;
import com.belvavan.owner.model.etc.CreditCardRepaymentModel;
import com.belvavan.owner.model.etc.CreditCardRepaymentModelAble;
import com.belvavan.owner.view.serverfuncation.etc.repayment.CreditCardRepaymentAble;

/**
 * Records a paid credit card repayment and shows the server's answer.
 */
public class CreditCardRepaymentPresenter {
    private Context context;
    private CreditCardRepaymentAble creditCardRepaymentAble;
    private CreditCardRepaymentModelAble creditCardRepaymentModelAble;

    /**
     * The model is built here rather than passed in, so each presenter has its own
     * CreditCardRepaymentModel.
     */
    public CreditCardRepaymentPresenter(Context context, CreditCardRepaymentAble creditCardRepaymentAble) {
        this.context = context;
        this.creditCardRepaymentAble = creditCardRepaymentAble;
        this.creditCardRepaymentModelAble = new CreditCardRepaymentModel();
    }

    /**
     * type is "0" for the current bill, "1" for the accumulated amount and "2" for a low-limit
     * (partial) repayment.
     */
    public void getIds(String ownerid, String type, String amount) {
        creditCardRepaymentAble.showLoadingCircle();
        // The model takes amount before type, the reverse of this method's parameter order.
        creditCardRepaymentModelAble.getid(context, ownerid, amount, type, retHandler);
    }

    /**
     * It is built without a Looper, so it runs on the Looper of the thread that creates the
     * presenter. As a field initializer it is set before any getIds call can pass it on.
     */
    private Handler retHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    creditCardRepaymentAble.hideLoadingCircle();
                    SendNoResult sendNoResult = (SendNoResult) msg.obj;
                    creditCardRepaymentAble.showToast(sendNoResult.getMessage());
                    break;
                case 102:
                    creditCardRepaymentAble.hideLoadingCircle();
                    creditCardRepaymentAble.showToast("网络不给力，请检查网络设置");
                    break;
            }
        }
    };
}
