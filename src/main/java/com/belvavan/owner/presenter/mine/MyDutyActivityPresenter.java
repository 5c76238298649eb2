/*
 * Fetches a page of the user's tasks and reports the outcome to the view. getMydutyDemand shows
 * the loading circle and calls the model's getMyTasksDemand with retHandler. retHandler handles
 * codes 101, 102 and 111 on the constructing thread's Looper. Each of these codes hides the
 * loading circle.
 */
package com.belvavan.owner.presenter.mine;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.owner.entity.MyDutyinfo;
import com.belvavan.owner.entity.SendResult;
import com.belvavan.owner.model.MyDutyActivityModelAble;
import com.belvavan.owner.model.recruitment.MyDutyActivityModel;
import com.belvavan.owner.view.MyDutyActivityAble;

public class MyDutyActivityPresenter {
    private MyDutyActivityAble myDutyActivityAble;
    private MyDutyActivityModelAble myDutyActivityModelAble;

    public MyDutyActivityPresenter(MyDutyActivityAble myDutyActivityAble){
        this.myDutyActivityAble = myDutyActivityAble;
            myDutyActivityModelAble = new MyDutyActivityModel();
    }
    /**
     * The context parameter is final but is only passed on to the model. id and the paging values
     * are forwarded unchanged.
     */
    public void getMydutyDemand(final Context context, String id, String pageNo, String pageCount){
        myDutyActivityAble.showLoadingCircle();
        myDutyActivityModelAble.getMyTasksDemand(context, id, pageNo, pageCount, retHandler);
    }
    /**
     * On 101 a status of "0" passes the MyDutyinfo to sendEntity. Any other status calls
     * sendEntityError and shows no toast. Code 102 also calls showNoTask and shows the network
     * toast. Code 111 expects a SendResult in obj and calls sendEntityError without a toast.
     */
    private Handler retHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 101:
                    MyDutyinfo myDutyinfo = (MyDutyinfo) msg.obj;
                    if (myDutyinfo.getStatus().equals("0")){
                        myDutyActivityAble.sendEntity(myDutyinfo);
                    }else {
                        myDutyActivityAble.sendEntityError();
                    }
                    myDutyActivityAble.hideLoadingCircle();
                    break;
                case 102:
                    myDutyActivityAble.showNoTask();
                    myDutyActivityAble.sendEntityError();
                    myDutyActivityAble.showToast("网络不给力，请检查网络设置");
                    myDutyActivityAble.hideLoadingCircle();
                    break;
                case 111:
                    SendResult obj = (SendResult) msg.obj;
                    myDutyActivityAble.hideLoadingCircle();
                    myDutyActivityAble.sendEntityError();
                    break;
            }
        }
    };
}
