/*
 * Reassigns an order to another vehicle and driver and updates the view with the outcome.
 * sendGaiPai shows the loading circle and hands retHandler to the model. When the reply arrives,
 * the circle is hidden first; then status "0" calls startIntent and any other status shows the
 * server's message. Message 102 hides the circle and shows a network-failure toast.
 */
package com.belvavan.owner.presenter.mine;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.owner.entity.SendNoResult;
import com.belvavan.owner.model.remote.ToSendModelAble;
import com.belvavan.owner.model.remote.mine.ToSendModel;
import com.belvavan.owner.view.mine.ToSendActivityAble;

public class ToSendPresenter {

    private ToSendActivityAble toSendActivityAble;
    private ToSendModelAble toSendModelAble;

    public ToSendPresenter(ToSendActivityAble sendActivity){
        this.toSendActivityAble = sendActivity;
        toSendModelAble = new ToSendModel();
    }

    private Handler retHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 101:
                    // Because the circle is hidden before the cast, it is gone before any toast or
                    // navigation for this reply.
                    toSendActivityAble.hideLoadingCircle();
                    SendNoResult sendNoResult = (SendNoResult) msg.obj;
                    if (sendNoResult.getStatus().equals("0")){//改派成功
                        toSendActivityAble.startIntent();
                    }else {
                        toSendActivityAble.showToast(sendNoResult.getMessage());
                    }
                    break;
                case 102:
                    toSendActivityAble.hideLoadingCircle();
                    // This is the last case, so the missing break causes no fall-through.
                    toSendActivityAble.showToast("网络不给力，请检查网络设置");
            }
        }
    };
    /**
     * @description 改派订单
     * @param context
     * @param publishid
     * @param carid
     * @param driverid
     * @param state
     */
    public void sendGaiPai(Context context, String publishid, String carid, String driverid, String state) {
        toSendActivityAble.showLoadingCircle();
        toSendModelAble.sendGaiPai(context,publishid,carid,driverid,state,retHandler);
    }
}
