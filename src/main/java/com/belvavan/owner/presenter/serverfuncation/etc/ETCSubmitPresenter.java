/*
 * Requests an order for a given amount from the top-up model and hands the resulting order string
 * to the ETC submit view. payUnion shows the loading circle and builds a 32-character random order
 * number and a timestamp. It passes these with the amount to getUnionOrder. unionHandler, bound to
 * the creating thread's Looper, receives the reply.
 */
package com.belvavan.owner.presenter.serverfuncation.etc;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.owner.model.remote.TopUpModelAble;
import com.belvavan.owner.model.remote.mine.TopUpModel;
import com.belvavan.owner.utils.NumberUtils;
import com.belvavan.owner.view.serverfuncation.etc.consume.ETCSubmitAble;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ETCSubmitPresenter {
    private ETCSubmitAble etcSubmitAble;
    private TopUpModelAble topUpModelAble;
    public ETCSubmitPresenter(ETCSubmitAble etcSubmitAble){
        this.etcSubmitAble = etcSubmitAble;
        this.topUpModelAble = new TopUpModel();
    }
    private Handler unionHandler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    etcSubmitAble.hideLoadingCircle();
                    // Code 101 carries the order as a String, which goes straight to
                    // setUnionOrder.
                    etcSubmitAble.setUnionOrder((String)msg.obj);
                    break;
                // Code 102 only hides the circle; no toast or error callback reaches the view.
                case 102:
                    etcSubmitAble.hideLoadingCircle();
                    break;
            }
        }
    };
    public void payUnion(Context context, String money) {
        etcSubmitAble.showLoadingCircle();
        // The order number is generated on the client, a new one for each call.
        String unionOrderNumber =  NumberUtils.getRandomString(32);
        String time = getStrTime(System.currentTimeMillis());
        topUpModelAble.getUnionOrder(context, money, unionOrderNumber, time, unionHandler);
    }
    /**
     * Formats epoch milliseconds with the default time zone into fourteen digits: a four-digit
     * year, then two digits each for month, day, 24-hour hour, minute and second. A new formatter
     * is created for each call.
     */
    private String getStrTime(long cc_time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        Date date = new Date(cc_time);
        String strTime = sdf.format(date);
        return strTime;
    }
}
