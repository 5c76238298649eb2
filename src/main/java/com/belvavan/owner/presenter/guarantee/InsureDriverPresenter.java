/*
 * Backs the insurance form with two independent requests that report to the same view.
 * getPolicyHolder loads the owner's name and phone for display. generatePolicy submits the driver,
 * meal, insurance type id, money and effective date. Each request shows the loading circle and has
 * its own Handler, so a reply is told apart by the handler that receives it, not by its code; both
 * handlers hide the circle on codes 101 and 102.
 */
package com.belvavan.owner.presenter.guarantee;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.owner.entity.PolicyHolder;
import com.belvavan.owner.entity.SendNoResult;
import com.belvavan.owner.model.remote.InsureDriverModelAble;
import com.belvavan.owner.model.remote.guarantee.InsureDriverModel;
import com.belvavan.owner.view.serverfuncation.guarantee.InsureDriverActivityAble;

public class InsureDriverPresenter {
    private InsureDriverActivityAble insureDriverActivityAble;
    private InsureDriverModelAble insureDriverModelAble;
    public InsureDriverPresenter(InsureDriverActivityAble insureDriverActivityAble){
        this.insureDriverActivityAble=insureDriverActivityAble;
        insureDriverModelAble=new InsureDriverModel();
    }
    //提交保单信息
    public void generatePolicy(Context context, String ownId, String insureDriver, String meal, String insuranceTypeId, String money, String effectiveDate){
        insureDriverActivityAble.showLoadingCircle();
        insureDriverModelAble.generatePolicyAble(context, ownId, insureDriver, meal, insuranceTypeId, money, effectiveDate,retHandler);
    }
    private Handler retHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 101:
                    SendNoResult sendNoResult=(SendNoResult) msg.obj;
                    // The server's message is toasted whatever the status, and sendSuccess fires
                    // only for "0".
                    if(sendNoResult.getStatus().equals("0")){
                        insureDriverActivityAble.sendSuccess();
                    }
                    insureDriverActivityAble.showToast(sendNoResult.getMessage());
                    insureDriverActivityAble.hideLoadingCircle();
                    break;
                case 102:
                    insureDriverActivityAble.showToast("网络不给力，请检查网络设置");
                    insureDriverActivityAble.hideLoadingCircle();
                    break;
            }
        }
    };
    //获取投保人信息
    public void getPolicyHolder(Context context,String ownerId){
        insureDriverActivityAble.showLoadingCircle();
        insureDriverModelAble.getPolicyHolder(context,ownerId,policyHandler);
    }
    /**
     * Both requests use codes 101 and 102, so keeping separate handlers stops a PolicyHolder reply
     * from being cast as SendNoResult and the reverse.
     */
    private Handler policyHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 101:
                    PolicyHolder policyHolder=(PolicyHolder) msg.obj;
                    if(policyHolder.getStatus().equals("0")){
                        // Only the name and phone from the result reach the view, and a "0" reply
                        // must carry a non-null result object for these calls.
                        insureDriverActivityAble.sendPolicyHolder(policyHolder.getResult().getName(),policyHolder.getResult().getPhone());
                    }else {
                        insureDriverActivityAble.showToast(policyHolder.getMessage());
                    }
                    insureDriverActivityAble.hideLoadingCircle();
                    break;
                case 102:
                    insureDriverActivityAble.showToast("网络不给力，请检查网络设置");
                    insureDriverActivityAble.hideLoadingCircle();
                    break;
            }
        }
    };
}
