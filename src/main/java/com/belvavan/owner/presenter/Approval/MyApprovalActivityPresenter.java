/*
 * Relays an approval decision from the approval screen to its model and turns the model's
 * asynchronous reply into a screen action. getIds hands over the owner id, item id and decision
 * together with retHandler. The model answers by sending a Message, and retHandler then either
 * navigates onward or shows a toast.
 */
package com.belvavan.owner.presenter.Approval;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.owner.entity.SendNoResult;
import com.belvavan.owner.model.Approval.MyApprovalActivityModel;
import com.belvavan.owner.model.Approval.MyApprovalActivityModelAble;
import com.belvavan.owner.view.mine.temporary.MyApprovalActivityAble;

public class MyApprovalActivityPresenter {
    private MyApprovalActivityAble myApprovalActivityAble;
    private MyApprovalActivityModelAble myApprovalActivityModelAble;
    public MyApprovalActivityPresenter(MyApprovalActivityAble myApprovalActivityAble){
        this.myApprovalActivityAble=myApprovalActivityAble;
        myApprovalActivityModelAble=new MyApprovalActivityModel();
    }
    /**
     * No loading indicator is shown for this request, so the only feedback is the navigation or
     * the toast that retHandler produces.
     */
    public void getIds(Context context,String ownId,String id,String setApproval){
        myApprovalActivityModelAble.getId(context,ownId,id,setApproval,retHandler);
    }
    /**
     * Built with the no-argument Handler constructor while the presenter is being constructed, so
     * it runs on that thread's Looper; the presenter must therefore be created on a thread that
     * has one, such as the main thread.
     */
    private Handler retHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                // Status "0" triggers navigation through startIntent; any other status shows an
                // "approval failed" toast, and code 102 shows the network-trouble toast.
                case 101:
                    SendNoResult sendNoResult=(SendNoResult) msg.obj;
                    if(sendNoResult.getStatus().equals("0")){
                        myApprovalActivityAble.startIntent();
                    }else {
                        myApprovalActivityAble.showToast("批示失败");
                    }
                    break;
                case 102:
                    myApprovalActivityAble.showToast("网络不给力，请检查网络设置");
                    break;
            }
        }
    };
}
