/*
 * Requests one page of entries by owner id and page number and reports the outcome to the view.
 * getIds shows the loading circle and passes the request and retHandler to the model. retHandler
 * hides the circle on every code it handles and chooses between delivering data, signalling an
 * error or signalling the end of the list.
 */
package com.belvavan.owner.presenter.Approval;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.owner.entity.SendResult;
import com.belvavan.owner.entity.TemporaryInfo;
import com.belvavan.owner.model.Approval.TemporaryModel;
import com.belvavan.owner.model.Approval.TemporaryModelAble;
import com.belvavan.owner.view.mine.temporary.TemporaryReferendumActivityAble;

public class TemporaryPresenter {
    private TemporaryModelAble temporaryModelAble;
    private TemporaryReferendumActivityAble temporaryReferendumActivityAble;
    public TemporaryPresenter(TemporaryReferendumActivityAble temporaryReferendumActivityAble){
        this.temporaryReferendumActivityAble=temporaryReferendumActivityAble;
        temporaryModelAble=new TemporaryModel();
    }
    public void getIds(Context context,String ownid,String reqPageNo){
        temporaryReferendumActivityAble.showLoadingCircle();
        temporaryModelAble.getId(context,ownid,reqPageNo,retHandler);
    }
    /**
     * The handled codes are 101, which carries a TemporaryInfo, 102, which gets the
     * network-trouble toast, and 111. Any other code is ignored and leaves the loading circle
     * visible.
     */
    private Handler retHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 101:
                    TemporaryInfo temporaryInfo=(TemporaryInfo) msg.obj;
                    // With status "0" the entity goes to the view; any other status only hides the
                    // circle, with no toast and no error callback.
                    if(temporaryInfo.getStatus().equals("0")){
                        temporaryReferendumActivityAble.sendEntity(temporaryInfo);
                    }
                    temporaryReferendumActivityAble.hideLoadingCircle();
                    break;
                case 102:
                    temporaryReferendumActivityAble.hideLoadingCircle();
                    temporaryReferendumActivityAble.sendEntityError();
                    temporaryReferendumActivityAble.showToast("网络不给力，请检查网络设置");
                    break;
                // Code 111 is treated as the end of paging: the view gets the error callback plus
                // a "no more data" toast, and msg.obj is not consulted for that decision.
                case 111:
                    SendResult sendResult=(SendResult) msg.obj;
                    temporaryReferendumActivityAble.sendEntityError();
                    temporaryReferendumActivityAble.showToast("没有更多数据");
                    temporaryReferendumActivityAble.hideLoadingCircle();
                    break;
            }
        }
    };
}
