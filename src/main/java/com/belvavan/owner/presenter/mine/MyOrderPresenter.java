/*
 * Loads a page of the user's orders and passes it to the MyOrderActivityAble view. getBillDetail
 * shows the loading circle and gives the model retHandler. A 101 message carries a MyOrder: status
 * "0" sends the entity to the view, and any other status shows the server message. A 102 message
 * means the request failed and also tells the view via setEntityError.
 */
package com.belvavan.owner.presenter.mine;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.owner.entity.MyOrder;
import com.belvavan.owner.model.remote.MyOrderModelAble;
import com.belvavan.owner.model.remote.mine.MyOrderModel;
import com.belvavan.owner.view.mine.MyOrderActivityAble;

public class MyOrderPresenter {
    private Handler retHandler=new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            // In both branches the loading circle opened by getBillDetail is hidden.
            super.handleMessage(msg);
            switch(msg.what){
                case 101:
                    MyOrder myOrder=(MyOrder) msg.obj;
                    if(myOrder.getStatus().equals("0")){
                        myOrderActivityAble.sendEntity(myOrder);
                    }else {
                        myOrderActivityAble.showToast(myOrder.getMessage());
                    }
                    myOrderActivityAble.hideLoadingCircle();
                    break;
                case 102:
                    myOrderActivityAble.hideLoadingCircle();
                    myOrderActivityAble.showToast("网络不给力，请检查网络设置");
                    myOrderActivityAble.setEntityError();
                    break;
                default:
                    break;
            }
        }
    };
    /*
        获取我的订单列表
         */
    public void getBillDetail(Context context, String presonalid, String state, String pageNo, String pageCount,String type){
        // The paging arguments are passed to the model as given, and the result comes back on
        // retHandler.
        myOrderActivityAble.showLoadingCircle();
        myOrderModelAble.getBillDetail(context,presonalid,state,pageNo,pageCount,retHandler,type);
    }
    private MyOrderActivityAble myOrderActivityAble;
    private MyOrderModelAble myOrderModelAble;
    /**
     * Creates the remote model that getBillDetail uses.
     */
    public MyOrderPresenter(MyOrderActivityAble myOrderActivityAble){
        this.myOrderActivityAble=myOrderActivityAble;
        myOrderModelAble=new MyOrderModel();
    }
}
