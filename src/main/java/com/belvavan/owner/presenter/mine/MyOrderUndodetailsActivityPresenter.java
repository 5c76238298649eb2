/*
 * Loads the details for one task, identified by person, goods and car ids, and passes them to the
 * MyOrderUndodetailsActivityAble view. getMytaskDemand shows the loading circle and gives the
 * model retHandler. A 101 message carries a MyOrderUndodetails: status "0" sends the entity to the
 * view, and any other status shows the server message. A 102 message shows a network toast.
 */
package com.belvavan.owner.presenter.mine;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.owner.entity.MyOrderUndodetails;
import com.belvavan.owner.model.remote.mine.MyOrderUndodetailsActivityModel;
import com.belvavan.owner.model.remote.mine.MyOrderUndodetailsActivityModelAble;
import com.belvavan.owner.view.mine.MyOrderUndodetailsActivityAble;

public class MyOrderUndodetailsActivityPresenter {
    /*
    获取我的出车单的详情列表
     */
    private Handler retHandler=new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            // Every branch with a result or a failure hides the loading circle. Unlike
            // MyOrderPresenter, the failure branch makes no error callback to the view.
            super.handleMessage(msg);
            switch(msg.what){
                case 101:
                    MyOrderUndodetails myOrderUndodetails=(MyOrderUndodetails )msg.obj;
                    if(myOrderUndodetails.getStatus().equals("0")){
                        myOrderUndodetailsActivityAble.sendEntity(myOrderUndodetails);
                    }else {
                        myOrderUndodetailsActivityAble.showToast(myOrderUndodetails.getMessage());
                    }
                    myOrderUndodetailsActivityAble.hideLoadingCircle();
                    break;
                case 102:
                    myOrderUndodetailsActivityAble.hideLoadingCircle();
                    myOrderUndodetailsActivityAble.showToast("网络不给力，请检查网络设置");
                break;
                default:
                    break;
            }
        }
    };
    public void getMytaskDemand(Context context, String personelId, String goodsid,String carid){
        myOrderUndodetailsActivityAble.showLoadingCircle();
        // The model is called with these three ids in this order, and the reply comes back on
        // retHandler.
        myOrderUndodetailsActivityModelAble.getId(context,personelId,goodsid,carid,retHandler);
    }

    private MyOrderUndodetailsActivityAble myOrderUndodetailsActivityAble;
    private MyOrderUndodetailsActivityModelAble myOrderUndodetailsActivityModelAble;
    /**
     * Creates the concrete model that getMytaskDemand uses.
     */
    public MyOrderUndodetailsActivityPresenter(MyOrderUndodetailsActivityAble myOrderUndodetailsActivityAble){
        this.myOrderUndodetailsActivityAble=myOrderUndodetailsActivityAble;
        myOrderUndodetailsActivityModelAble=new MyOrderUndodetailsActivityModel();
    }
}
