/*
 * Sends a repayment record for one card type through the model and shows the reply as a toast.
 * getIds shows the loading circle. retHandler hides it and toasts the SendNoResult message of a
 * 101 reply, whatever its status, or a fixed network text for a 102 reply.
 */
package com.belvavan.owner.presenter.serverfuncation.etc;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.owner.entity.SendNoResult;
import com.belvavan.owner.model.etc.RepaymentTypeModel;
import com.belvavan.owner.model.etc.RepaymentTypeModelAble;
import com.belvavan.owner.view.serverfuncation.etc.consume.RepaymentAble;

/**
 * Records a paid repayment of the bills of one card type (cardsRepay) and shows the server's
 * answer.
 */
public class RepaymentTypePresenter {
    private Context context;
    private RepaymentAble repaymentAble;
    private RepaymentTypeModelAble repaymentTypeModelAble;

    public RepaymentTypePresenter(Context context, RepaymentAble repaymentAble) {
        this.context = context;
        this.repaymentAble = repaymentAble;
        this.repaymentTypeModelAble = new RepaymentTypeModel();
    }

    /**
     * cardType is "1" for cards without a billing period and "2" for cards with one.
     */
    public void getIds(String ownerid, String cardType, String amount) {
        repaymentAble.showLoadingCircle();
        // The model takes amount before cardType, the reverse of this method's parameter order.
        repaymentTypeModelAble.getid(context, ownerid, amount, cardType, retHandler);
    }

    /**
     * It is bound to the Looper of the thread that builds the presenter. A what code other than
     * 101 or 102 is dropped and leaves the loading circle showing.
     */
    private Handler retHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    repaymentAble.hideLoadingCircle();
                    SendNoResult sendNoResult = (SendNoResult) msg.obj;
                    repaymentAble.showToast(sendNoResult.getMessage());
                    break;
                case 102:
                    repaymentAble.hideLoadingCircle();
                    repaymentAble.showToast("网络不给力，请检查网络设置");
                    break;
            }
        }
    };
}
