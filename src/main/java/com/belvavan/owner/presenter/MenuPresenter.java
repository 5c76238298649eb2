/*
 * Fetches order-count figures for one person and pushes them to the menu view. getCoast passes the
 * model a Handler. When the model posts code 101 with an OrderNumber whose status is "0", the nine
 * counts in its result go to sendCoast in a single call.
 */
package com.belvavan.owner.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.owner.entity.OrderNumber;
import com.belvavan.owner.model.remote.MenuModelAble;
import com.belvavan.owner.model.remote.mine.MenuModel;
import com.belvavan.owner.view.MenuActivityAble;

public class MenuPresenter {
    private MenuActivityAble menuActivityAble;
    private MenuModelAble menuModelAble;

    public MenuPresenter(MenuActivityAble menuActivityAble){
        this.menuActivityAble = menuActivityAble;
        menuModelAble = new MenuModel();
    }

    public void getCoast(Context context, String personalid){
        menuModelAble.getCoast(context,personalid,retHandler);
    }

    /**
     * Declared below the constructor, but field initialisers run before the constructor body, so
     * the Handler exists before getCoast can pass it on. With no Looper argument it is bound to
     * the creating thread's Looper.
     */
    private Handler retHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                //设置数据展示
                case 101:
                    OrderNumber orderNumber = (OrderNumber) msg.obj;
                    // Any status other than "0", and any message code other than 101, is dropped
                    // without telling the view.
                    if(orderNumber.getStatus().equals("0")){
                        menuActivityAble.sendCoast(orderNumber.getResult().getConfirmingCount(),orderNumber.getResult().getTransportingCount(),orderNumber.getResult().getLoadingCount(),orderNumber.getResult().getRevokedCount(),orderNumber.getResult().getRecievedCount(),orderNumber.getResult().getTemporaryCount(),orderNumber.getResult().getDistributeCount(),orderNumber.getResult().getMessageCount(),orderNumber.getResult().getJobNum());
                    }
                    break;
            }
        }
    };
}
