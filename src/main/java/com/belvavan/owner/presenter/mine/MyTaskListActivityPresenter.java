/*
 * Requests one page of the user's task list and forwards the reply to the list activity.
 * getMytaskDemand shows the loading circle and gives retHandler to the model. On status "0" the
 * handler sends the entity, and on any other status it shows the server message. On a network
 * failure it calls sendEntityError, so the view can react to the missing page.
 */
package com.belvavan.owner.presenter.mine;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.owner.entity.MyTaskinfo;
import com.belvavan.owner.model.remote.MyTaskListActivityModelAble;
import com.belvavan.owner.model.remote.mine.MyTaskListActivityModel;
import com.belvavan.owner.view.mine.MyTaskListActivityAble;

public class MyTaskListActivityPresenter {
    private MyTaskListActivityAble myTaskListActivityAble;
    private MyTaskListActivityModelAble myTaskActivityModelAble;
    public MyTaskListActivityPresenter(MyTaskListActivityAble myTaskListActivityAble){
        this.myTaskListActivityAble=myTaskListActivityAble;
        myTaskActivityModelAble=new MyTaskListActivityModel();
    }
    /**
     * pageNo and pageCount are passed to the model unchanged, as strings.
     */
    public void getMytaskDemand(Context context,String id,String pageNo,String pageCount){
        myTaskListActivityAble.showLoadingCircle();
        myTaskActivityModelAble.getMyTasksDemand(context,id,pageNo,pageCount,retHandler);
    }
    private Handler retHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 101:
                    MyTaskinfo myTaskinfo= (MyTaskinfo) msg.obj;
                    if(myTaskinfo.getStatus().equals("0")){
                        myTaskListActivityAble.sendEntity(myTaskinfo);
                    }else{
                        myTaskListActivityAble.showToast(myTaskinfo.getMessage());
                    }
                    myTaskListActivityAble.hideLoadingCircle();
                    break;
                case 102:
                    // Called only on code 102; a non-"0" status takes the toast path without it.
                    myTaskListActivityAble.sendEntityError();
                    myTaskListActivityAble.hideLoadingCircle();
                    myTaskListActivityAble.showToast("网络不给力，请检查网络设置");
                    break;
            }
        }
    };
}
