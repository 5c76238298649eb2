/*
 * Fetches one page of message-center entries and hands the result to the view. getMessage shows
 * the loading circle and passes the paging strings to the model together with retHandler.
 * retHandler either delivers the MessageCenter entity or signals failure, and always hides the
 * circle afterward.
 */
package com.belvavan.owner.presenter.mine;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.owner.entity.MessageCenter;
import com.belvavan.owner.model.remote.MessageCenterModelAble;
import com.belvavan.owner.model.remote.mine.MessageCenterModel;
import com.belvavan.owner.view.mine.MessageCenterActivityAble;

public class MessageCenterPresenter {
    private MessageCenterModelAble messageCenterModelAble;
    private MessageCenterActivityAble messageCenterActivityAble;

    public MessageCenterPresenter(MessageCenterActivityAble messageCenterActivityAble) {
        this.messageCenterActivityAble = messageCenterActivityAble;
        messageCenterModelAble = new MessageCenterModel();
    }

    /**
     * pageNo and pageCount are forwarded as strings without any parsing or range check.
     */
    public void getMessage(Context context, String personnelId, String pageNo, String pageCount) {
        messageCenterActivityAble.showLoadingCircle();
        messageCenterModelAble.getMessage(context, personnelId, pageNo, pageCount, retHandler);
    }

    /**
     * On 101 a status of "0" passes the entity to sendEntity. Any other status shows the server
     * message and calls sendEntityError. Code 102 also calls sendEntityError, so the view gets the
     * same failure call for a server error and for a network error.
     */
    private Handler retHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    MessageCenter messageCenter = (MessageCenter) msg.obj;
                    if (messageCenter.getStatus().equals("0")) {
                        messageCenterActivityAble.sendEntity((MessageCenter) msg.obj);
                    } else {
                        messageCenterActivityAble.showToast(messageCenter.getMessage());
                        messageCenterActivityAble.sendEntityError();
                    }
                    messageCenterActivityAble.hideLoadingCircle();
                    break;
                case 102:
                    messageCenterActivityAble.sendEntityError();
                    messageCenterActivityAble.showToast("网络不给力，请检查网络设置");
                    messageCenterActivityAble.hideLoadingCircle();
                    break;
            }
        }
    };
}
