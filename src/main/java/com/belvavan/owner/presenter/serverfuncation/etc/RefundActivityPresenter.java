/*
 * Connects a refund screen to its model: each public call shows the loading spinner, starts a
 * model request and hands it one of two Handlers, which later receive the reply as a Message and
 * update the view. getIds feeds retHandler and setEtcMoney feeds etcHandler; the view, context and
 * model are set once in the constructor and shared by both paths. Status "0" in a reply counts as
 * success; other statuses either show the server's message or, in etcHandler, only close the
 * spinner.
 */
package com.belvavan.owner.presenter.serverfuncation.etc;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.owner.entity.RefundActivityInfo;
import com.belvavan.owner.entity.SendNoResult;
import com.belvavan.owner.model.etc.RefundActivityModel;
import com.belvavan.owner.model.etc.RefundActivityModelAble;
import com.belvavan.owner.view.serverfuncation.etc.repayment.RefundActivityAble;

public class RefundActivityPresenter {
    private RefundActivityAble refundActivityAble;
    private Context context;
    private RefundActivityModelAble refundActivityModelAble;
    public RefundActivityPresenter(Context context,RefundActivityAble refundActivityAble){
        this.context=context;
        this.refundActivityAble=refundActivityAble;
        this.refundActivityModelAble=new RefundActivityModel();
    }
    /**
     * The spinner is shown before the request starts; replies arrive through the Handler's message
     * queue, so the matching hideLoadingCircle in retHandler runs after this call returns, even if
     * the model replies at once.
     */
    public void getIds(String ownerid){
        refundActivityAble.showLoadingCircle();
        refundActivityModelAble.getid(context,ownerid,retHandler);
    }
    /**
     * Uses the Context passed here, not the one stored by the constructor.
     */
    public void setEtcMoney(Context context,String personalid,String amount){
        refundActivityAble.showLoadingCircle();
        refundActivityModelAble.etcMoney(context,personalid,amount,etcHandler);
    }
    /**
     * Built with no Looper argument, so it binds to the Looper of the thread that constructs the
     * presenter, and the view calls in handleMessage run on that thread.
     */
    private Handler retHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 101: // result received
                    RefundActivityInfo refundActivityInfo=(RefundActivityInfo)msg.obj;
                    if (refundActivityInfo.getStatus().equals("0")){
                        refundActivityAble.sendEntity(refundActivityInfo);
                        refundActivityAble.setRefresh();
                    }else{
                        refundActivityAble.showToast(refundActivityInfo.getMessage());
                    }
                    refundActivityAble.hideLoadingCircle();
                    break;
                // A no-result reply only closes the spinner: no toast and no data reach the view.
                case 111: // no result
                    SendNoResult noResult=(SendNoResult)msg.obj;
                    refundActivityAble.hideLoadingCircle();
                    break;
                case 102: // network error
                    refundActivityAble.showToast("网络不给力，请检查网络设置");
                    refundActivityAble.sendEntityError();
                    refundActivityAble.hideLoadingCircle();
                    break;
            }
        }
    };
    private Handler etcHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 101: // result received
                    refundActivityAble.hideLoadingCircle();
                    SendNoResult sendNoResult=(SendNoResult)msg.obj;
                    if (sendNoResult.getStatus().equals("0")){
                        refundActivityAble.sendOK();
                    }
                    break;
                case 102: // network error
                    refundActivityAble.hideLoadingCircle();
                    refundActivityAble.showToast("网络不给力，请检查网络设置");
                    break;
            }
        }
    };
}
