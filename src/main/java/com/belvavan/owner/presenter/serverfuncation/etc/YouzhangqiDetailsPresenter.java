/*
 * Loads a detail record and submits a payment amount for a details screen, using a
 * YouzhangqiDetailsModel behind the WuzhangqiDetailsModelAble interface. getIds and setEtcMoney
 * each show the spinner first and then start a model request, passing retHandler or etcHandler as
 * the reply target. Each Handler maps the model's what codes (101 result, 111 no result, 102
 * network failure) to view calls and closes the spinner on every code it handles.
 */
package com.belvavan.owner.presenter.serverfuncation.etc;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.owner.entity.SendNoResult;
import com.belvavan.owner.entity.WuzhangqiDetailsInfo;
import com.belvavan.owner.model.etc.WuzhangqiDetailsModelAble;
import com.belvavan.owner.model.etc.YouzhangqiDetailsModel;
import com.belvavan.owner.view.serverfuncation.etc.repayment.WuzhangqiDetailsActivityAble;

public class YouzhangqiDetailsPresenter {
    private WuzhangqiDetailsActivityAble wuzhangqiDetailsActivityAble;
    private Context context;
    private WuzhangqiDetailsModelAble wuzhangqiDetailsModelAble;
    public YouzhangqiDetailsPresenter(Context context,WuzhangqiDetailsActivityAble wuzhangqiDetailsActivityAble){
        this.context=context;
        this.wuzhangqiDetailsActivityAble=wuzhangqiDetailsActivityAble;
        this.wuzhangqiDetailsModelAble=new YouzhangqiDetailsModel();
    }
    public void getIds(String ownerid,String cardtype){
        wuzhangqiDetailsActivityAble.showLoadingCircle();
        wuzhangqiDetailsModelAble.getid(context,ownerid,cardtype,retHandler);
    }
    /**
     * The Context argument is used for the request instead of the stored one; personalid, type and
     * amount are forwarded as given.
     */
    public void setEtcMoney(Context context,String personalid,String type,String amount){
        wuzhangqiDetailsActivityAble.showLoadingCircle();
        wuzhangqiDetailsModelAble.etcMoney(context,personalid,type,amount,etcHandler);
    }
    /**
     * Created with no Looper argument, so it is tied to the Looper of the thread that constructs
     * the presenter; the view methods below run on that thread.
     */
    private Handler retHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                // On status "0" the view gets the WuzhangqiDetailsInfo and is asked to refresh;
                // any other status shows the message carried in the reply.
                case 101: // result received
                    WuzhangqiDetailsInfo wuzhangqiDetailsInfo=(WuzhangqiDetailsInfo)msg.obj;
                    if (wuzhangqiDetailsInfo.getStatus().equals("0")){
                        wuzhangqiDetailsActivityAble.sendEntity(wuzhangqiDetailsInfo);
                        wuzhangqiDetailsActivityAble.setRefresh();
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
                // Network failure toasts, signals sendEntityError and closes the spinner, in that
                // order.
                case 102: // network error
                    wuzhangqiDetailsActivityAble.showToast("网络不给力，请检查网络设置");
                    wuzhangqiDetailsActivityAble.sendEntityError();
                    wuzhangqiDetailsActivityAble.hideLoadingCircle();
                    break;
            }
        }
    };
    /**
     * Handles only replies to setEtcMoney; codes other than 101 and 102 leave the spinner open.
     */
    private Handler etcHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 101: // result received
                    // The spinner closes before the check. Only status "0" reaches sendOK, and
                    // other statuses show a fixed toast.
                    wuzhangqiDetailsActivityAble.hideLoadingCircle();
                    SendNoResult sendNoResult=(SendNoResult)msg.obj;
                    if (sendNoResult.getStatus().equals("0")){
                        wuzhangqiDetailsActivityAble.sendOK();
                    }else{
                        wuzhangqiDetailsActivityAble.showToast("支付失败");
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
