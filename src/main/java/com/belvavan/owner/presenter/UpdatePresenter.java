/*
 * Asks the model for update information and reports it to the view. A reply with status "0" goes
 * to setUpdate. Any other status, or a network error sent as code 102, calls setError instead.
 */
package com.belvavan.owner.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.owner.entity.UpdateEntity;
import com.belvavan.owner.model.remote.UpdateModel;
import com.belvavan.owner.model.remote.UpdateModelAble;
import com.belvavan.owner.view.UpdateAble;

public class UpdatePresenter {
    private UpdateAble updateAble;
    private UpdateModelAble updateModelAble;

    public UpdatePresenter(UpdateAble updateAble){
        this.updateAble = updateAble;
        updateModelAble = new UpdateModel();
    }

    public void getUpdate(Context context){
        updateModelAble.getUpdateModel(context,retHandler);
    }

    /**
     * Set up as a field before the constructor body runs, so getUpdate always passes the model a
     * non-null Handler bound to the creating thread's Looper.
     */
    private Handler retHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                //接收服务器数据
                case 101:
                    UpdateEntity updateEntity = (UpdateEntity) msg.obj;
                    if(updateEntity.getStatus().equals("0")){
                        updateAble.setUpdate(updateEntity);
                    }else{
                        updateAble.setError();
                    }
                    break;
                case 102:
                    updateAble.setError();
                    break;
            }
        }
    };
}
