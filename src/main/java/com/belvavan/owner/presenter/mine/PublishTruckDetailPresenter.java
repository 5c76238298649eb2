/*
 * Revokes a published truck from its detail screen. deleteTruck shows the loading circle and sends
 * the caller's ids and state to the revoke model with retHandler. On status "0" the handler shows
 * a success toast and calls sendSuccess. Otherwise it shows a failure toast with the server
 * message appended.
 */
package com.belvavan.owner.presenter.mine;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.owner.entity.SendNoResult;
import com.belvavan.owner.model.remote.RevokeTruckModelAble;
import com.belvavan.owner.model.remote.publishtruck.RevokeTruckModel;
import com.belvavan.owner.view.publishtruck.PublishTruckDetailActivityAble;

public class PublishTruckDetailPresenter {
    private PublishTruckDetailActivityAble publishTruckDetailActivityAble;
    private RevokeTruckModelAble revokeTruckModelAble;
    public PublishTruckDetailPresenter(PublishTruckDetailActivityAble publishTruckDetailActivityAble){
        this.publishTruckDetailActivityAble=publishTruckDetailActivityAble;
        revokeTruckModelAble=new RevokeTruckModel();
    }
    public void deleteTruck(Context context,String personalid,String publishtruckid,String state){
        publishTruckDetailActivityAble.showLoadingCircle();
        // The two trailing arguments are always empty strings; only personalid, publishtruckid and
        // state come from the caller.
        revokeTruckModelAble.deleteTruck(context,personalid,publishtruckid,state,"","",retHandler);
    }
    private Handler retHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 101:
                    SendNoResult sendNoResult= (SendNoResult) msg.obj;
                    if(sendNoResult.getStatus().equals("0")){
                        publishTruckDetailActivityAble.showToast("撤销车辆成功");
                        publishTruckDetailActivityAble.sendSuccess();
                    }else{
                        // The server message is joined directly to the failure text with no
                        // separator. For example, a message "X" gives the failure text immediately
                        // followed by "X".
                        publishTruckDetailActivityAble.showToast("撤销车辆失败"+sendNoResult.getMessage());
                    }
                    // Runs after either status, so once a 101 reply arrives the circle does not
                    // stay up.
                    publishTruckDetailActivityAble.hideLoadingCircle();
                    break;
                case 102:
                    publishTruckDetailActivityAble.showToast("网络不给力，请检查网络设置");
                    publishTruckDetailActivityAble.hideLoadingCircle();
                    break;
            }
        }
    };
}
