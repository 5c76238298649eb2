/*
 * Requests the month list for a card number and year and reports it to the month-list view. getIds
 * shows the loading circle, then passes the card number, year and retHandler to the model. The
 * model's Message reply is handled by retHandler, which hides the circle for both codes it
 * handles.
 */
package com.belvavan.owner.presenter.serverfuncation.etc;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.owner.entity.ETCmonthListInfo;
import com.belvavan.owner.model.etc.ETCmonthListModel;
import com.belvavan.owner.model.etc.ETCmonthListModelAble;
import com.belvavan.owner.view.serverfuncation.etc.consume.ETCmonthListActivityAble;

public class ETCmonthListPresenter {
    private Context context;
    private ETCmonthListActivityAble etCmonthListActivityAble;
    private ETCmonthListModelAble etCmonthListModelAble;

    public ETCmonthListPresenter(Context context, ETCmonthListActivityAble etCmonthListActivityAble) {
        this.context = context;
        this.etCmonthListActivityAble = etCmonthListActivityAble;
        this.etCmonthListModelAble = new ETCmonthListModel();
    }
    /**
     * Bound to the constructing thread's Looper. Code 101 hands a status "0" reply to the view and
     * toasts any other status's message, while 102 also shows a toast and calls sendEntityError.
     */
    private Handler retHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    ETCmonthListInfo obj = (ETCmonthListInfo)msg.obj;
                    // getStatus() must not return null here, or equals throws inside the handler
                    // before the circle is hidden.
                    if (obj.getStatus().equals("0")) {
                        etCmonthListActivityAble.sendEntity(obj);
                    } else {
                        etCmonthListActivityAble.showToast(obj.getMessage());
                    }
                    etCmonthListActivityAble.hideLoadingCircle();
                    break;
                case 102:
                    etCmonthListActivityAble.showToast("网络不给力，请检查网络设置");
                    etCmonthListActivityAble.sendEntityError();
                    etCmonthListActivityAble.hideLoadingCircle();
                    break;
            }
        }
    };

    /**
     * Each call shows the circle again. Overlapping calls each hide it when their own 101 or 102
     * reply arrives, so the first reply hides it while later requests are still pending.
     */
    public void getIds(String cardNo, String year) {
        etCmonthListActivityAble.showLoadingCircle();
        etCmonthListModelAble.getid(context, cardNo, year, retHandler);
    }
}
