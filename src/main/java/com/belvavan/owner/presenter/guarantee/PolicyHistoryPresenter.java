/*
 * Loads one page of policy history for the history screen. getPolicy shows the loading circle and
 * passes the owner id and page number to PolicyModel with retHandler. The reply delivers the
 * Policy page on status "0" or toasts the server's message. The circle is hidden in that case and
 * on a network failure.
 */
package com.belvavan.owner.presenter.guarantee;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.owner.entity.Policy;
import com.belvavan.owner.model.remote.PolicyModelAble;
import com.belvavan.owner.model.remote.guarantee.PolicyModel;
import com.belvavan.owner.view.serverfuncation.guarantee.PolicyHistoryActivityAble;

public class PolicyHistoryPresenter {
    private PolicyHistoryActivityAble policyHistoryActivityAble;
    private PolicyModelAble policyModelAble;
    public PolicyHistoryPresenter(PolicyHistoryActivityAble policyHistoryActivityAble){
        this.policyHistoryActivityAble=policyHistoryActivityAble;
        policyModelAble=new PolicyModel();
    }
    /**
     * reqPageNo is forwarded unchanged, so choosing which page to ask for is left to the caller.
     */
    public void getPolicy(Context context,String ownId,String reqPageNo){
        policyHistoryActivityAble.showLoadingCircle();
        policyModelAble.getPolicy(context,ownId,reqPageNo,retHandler);
    }
    private Handler retHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Codes other than 101 and 102 are ignored, and the loading circle then stays visible.
            switch (msg.what){
                case 101:
                    Policy policy=(Policy) msg.obj;
                    if(policy.getStatus().equals("0")){
                        policyHistoryActivityAble.sendMessage(policy);
                    }else {
                        policyHistoryActivityAble.showToast(policy.getMessage());
                    }
                    policyHistoryActivityAble.hideLoadingCircle();
                    break;
                case 102:
                    policyHistoryActivityAble.showToast("网络不给力，请检查网络设置");
                    policyHistoryActivityAble.hideLoadingCircle();
                    break;
            }
        }
    };
}
