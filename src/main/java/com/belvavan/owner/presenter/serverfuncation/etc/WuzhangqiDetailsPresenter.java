/*
 * Loads a detail record and submits a payment amount for a details screen. getIds sends ownerid
 * and cardtype to a WuzhangqiDetailsModel with retHandler as the reply target, and setEtcMoney
 * sends the amount through the same model with etcHandler. Both Handlers turn model Messages into
 * view calls: 101 carries a result object, 111 a SendNoResult and 102 a network failure.
 */
package com.belvavan.owner.presenter.serverfuncation.etc;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.owner.entity.SendNoResult;
import com.belvavan.owner.entity.WuzhangqiDetailsInfo;
import com.belvavan.owner.model.etc.WuzhangqiDetailsModel;
import com.belvavan.owner.model.etc.WuzhangqiDetailsModelAble;
import com.belvavan.owner.view.serverfuncation.etc.repayment.WuzhangqiDetailsActivityAble;

public class WuzhangqiDetailsPresenter {
    private WuzhangqiDetailsActivityAble wuzhangqiDetailsActivityAble;
    private Context context;
    private WuzhangqiDetailsModelAble wuzhangqiDetailsModelAble;
    public WuzhangqiDetailsPresenter(Context context,WuzhangqiDetailsActivityAble wuzhangqiDetailsActivityAble){
        this.context=context;
        this.wuzhangqiDetailsActivityAble=wuzhangqiDetailsActivityAble;
        this.wuzhangqiDetailsModelAble=new WuzhangqiDetailsModel();
    }
    /**
     * Unlike setEtcMoney, no spinner is shown here, though each handled reply in retHandler still
     * calls hideLoadingCircle.
     */
    public void getIds(String ownerid,String cardtype){
        wuzhangqiDetailsModelAble.getid(context,ownerid,cardtype,retHandler);
    }
    /**
     * The Context parameter is used for this request in place of the stored field.
     */
    public void setEtcMoney(Context context,String personalid,String type,String amount){
        wuzhangqiDetailsActivityAble.showLoadingCircle();
        wuzhangqiDetailsModelAble.etcMoney(context,personalid,type,amount,etcHandler);
    }
    private Handler retHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                // Status "0" passes the details to the view; any other status shows the server's
                // message text instead. No refresh call is made on this path.
                case 101: // result received
                    WuzhangqiDetailsInfo wuzhangqiDetailsInfo=(WuzhangqiDetailsInfo)msg.obj;
                    if (wuzhangqiDetailsInfo.getStatus().equals("0")){
                        wuzhangqiDetailsActivityAble.sendEntity(wuzhangqiDetailsInfo);
                    }else{
                        wuzhangqiDetailsActivityAble.showToast(wuzhangqiDetailsInfo.getMessage());
                    }
                    wuzhangqiDetailsActivityAble.hideLoadingCircle();
                    break;
                // A no-result reply shows a fixed toast and passes no entity to the view.
                case 111: // no result
                    SendNoResult noResult=(SendNoResult)msg.obj;
                    wuzhangqiDetailsActivityAble.showToast("查询失败");
                    wuzhangqiDetailsActivityAble.hideLoadingCircle();
                    break;
                case 102: // network error
                    wuzhangqiDetailsActivityAble.showToast("网络不给力，请检查网络设置");
                    wuzhangqiDetailsActivityAble.sendEntityError();
                    wuzhangqiDetailsActivityAble.hideLoadingCircle();
                    break;
            }
        }
    };
    /**
     * Receives replies to setEtcMoney only, on the Looper of the thread that built the presenter.
     */
    private Handler etcHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                // The spinner closes before the status check; only status "0" reaches sendOK, and
                // other statuses get no toast.
                case 101: // result received
                    wuzhangqiDetailsActivityAble.hideLoadingCircle();
                    SendNoResult sendNoResult=(SendNoResult)msg.obj;
                    if (sendNoResult.getStatus().equals("0")){
                        wuzhangqiDetailsActivityAble.sendOK();
                    }
                    break;
                case 102: // network error
                    wuzhangqiDetailsActivityAble.hideLoadingCircle();
                    wuzhangqiDetailsActivityAble.showToast("网络不给力，请检查网络设置");
                    break;
            }
        }
    };
}
