/*
 * Loads a page of policies through the same PolicyModel request as the history presenter and
 * reports to a different view. getPolicy shows the loading circle. retHandler passes the Policy on
 * status "0" or otherwise toasts the server's message, then hides the circle, and code 102 gives
 * the network-trouble toast.
 */
package com.belvavan.owner.presenter.guarantee;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.owner.entity.Policy;
import com.belvavan.owner.model.remote.PolicyModelAble;
import com.belvavan.owner.model.remote.guarantee.PolicyModel;
import com.belvavan.owner.view.serverfuncation.guarantee.PolicyActivityAble;

public class PolicyPresenter {
    private PolicyActivityAble policyActivityAble;
    private PolicyModelAble policyModelAble;
    public PolicyPresenter(PolicyActivityAble policyActivityAble){
        this.policyActivityAble=policyActivityAble;
        policyModelAble=new PolicyModel();
    }
    public void getPolicy(Context context,String ownId,String reqPageNo){
        policyActivityAble.showLoadingCircle();
        policyModelAble.getPolicy(context,ownId,reqPageNo,retHandler);
    }
    /**
     * Created during construction with the no-argument Handler constructor, so it runs on the
     * constructing thread's Looper; replies with other codes are ignored.
     */
    private Handler retHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 101:
                    Policy policy=(Policy) msg.obj;
                    if(policy.getStatus().equals("0")){
                        policyActivityAble.sendMessage(policy);
                    }else {
                        policyActivityAble.showToast(policy.getMessage());
                    }
                    policyActivityAble.hideLoadingCircle();
                    break;
                case 102:
                    policyActivityAble.showToast("网络不给力，请检查网络设置");
                    policyActivityAble.hideLoadingCircle();
                    break;
            }
        }
    };
}
