/*
 * Loads the detail for one message-center item and sends the view on according to the reply.
 * setMessageDetail shows the loading circle and passes goodid, type and revokeid to the model. The
 * result arrives on retHandler. setMessageState sends a messageid through the same model with a
 * separate handler, messageStateHandler. Both handlers bind to the constructing thread's Looper.
 */
package com.belvavan.owner.presenter.mine;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.owner.entity.SendNoResult;
import com.belvavan.owner.model.remote.MessageCenterDetailModelAble;
import com.belvavan.owner.model.remote.mine.MessageCenterDetailModel;
import com.belvavan.owner.view.mine.MessageCenterDetailActivityAble;

public class MessageCenterDetailPresenter {
    private MessageCenterDetailActivityAble messageCenterDetailActivityAble;
    private MessageCenterDetailModelAble messageCenterDetailModelAble;

    public MessageCenterDetailPresenter(MessageCenterDetailActivityAble messageCenterDetailActivityAble) {
        this.messageCenterDetailActivityAble = messageCenterDetailActivityAble;
        messageCenterDetailModelAble = new MessageCenterDetailModel();
    }

    /**
     * goodid, type and revokeid are passed to the model unchanged. The loading circle is always
     * hidden again in retHandler, for both codes 101 and 102.
     */
    public void setMessageDetail(Context context, String goodid, String type, String revokeid) {
        messageCenterDetailActivityAble.showLoadingCircle();
        /**
         *   网络请求之前显示加载框
         */
        messageCenterDetailModelAble.setMessage(context, goodid, type, revokeid, retHandler);
    }

    /**
     * Uses messageStateHandler rather than retHandler, so its reply never triggers navigation or
     * the loading circle.
     */
    public void setMessageState(Context context, String messageid) {
        messageCenterDetailModelAble.setMessageState(context, messageid, messageStateHandler);
    }

    private Handler messageStateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    // The object is cast to SendNoResult without a check, so code 101 must carry
                    // that type.
                    SendNoResult sendNoResult = (SendNoResult) msg.obj;
                    if (sendNoResult.getStatus().equals("0")) {
                    }
                    break;
            }
        }
    };
    /**
     * On 101 a status of "0" calls startIntent. Any other status shows the server message first
     * and then calls startErrorIntent, so the user leaves the screen in both cases. Code 102 only
     * shows the network toast.
     */
    private Handler retHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 101:
                    SendNoResult sendNoResult = (SendNoResult) msg.obj;
                    if (sendNoResult.getStatus().equals("0")) {
                        messageCenterDetailActivityAble.startIntent();
                    } else {
                        messageCenterDetailActivityAble.showToast(sendNoResult.getMessage());
                        messageCenterDetailActivityAble.startErrorIntent();
                    }
                    messageCenterDetailActivityAble.hideLoadingCircle();
                    break;
                case 102:
                    messageCenterDetailActivityAble.showToast("网络不给力，请检查网络设置");
                    messageCenterDetailActivityAble.hideLoadingCircle();
                    break;
            }
        }
    };
}
