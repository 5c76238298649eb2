/*
 * Sends a star rating for an id through EvaluateActivityModel and turns the model's reply into
 * calls on the view. getStars gives the model this presenter's context and retHandler, then
 * returns at once. The model later posts a Message whose what field picks a branch in
 * handleMessage, so every view update happens on the handler's thread.
 */
package com.belvavan.owner.presenter.serverfuncation.evaluate;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.owner.entity.EvaluateInfo;
import com.belvavan.owner.model.evaluate.EvaluateActivityModel;
import com.belvavan.owner.model.evaluate.EvaluateActivityModelAble;
import com.belvavan.owner.view.serverfuncation.evaluate.EvaluateActivityAble;

public class EvaluateActivityPresenter {
    private Context context;
    private EvaluateActivityAble evaluateActivityAble;
    private EvaluateActivityModelAble evaluateActivityModelAble;

    public EvaluateActivityPresenter(Context context, EvaluateActivityAble evaluateActivityAble) {
        this.context = context;
        this.evaluateActivityAble = evaluateActivityAble;
        evaluateActivityModelAble = new EvaluateActivityModel();
    }

    public void getStars(String star, String id) {
        evaluateActivityModelAble.getStar(context, star, id, retHandler);

    }

    /**
     * Built with no Looper argument while the presenter is constructed, so it runs on that
     * thread's Looper. A 101 message must carry an EvaluateInfo with a non-null status in obj, or
     * the cast or equals call throws.
     */
    private Handler retHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    EvaluateInfo evaluateInfo = (EvaluateInfo) msg.obj;
                    // Both branches show the server's message, and only status "0" then calls
                    // startActivity. For example, "0" shows a toast and moves on, while "1" shows
                    // the toast and stays.
                    if (evaluateInfo.getStatus().equals("0")) {
                        evaluateActivityAble.showToast(evaluateInfo.getMessage());
                        evaluateActivityAble.startActivity();
                    } else {
                        evaluateActivityAble.showToast(evaluateInfo.getMessage());
                    }
                    break;
                case 102:
                    evaluateActivityAble.showToast("网络不给力，请检查网络设置");
                    break;
                default:
                    break;
            }
        }

        ;

    };
}
