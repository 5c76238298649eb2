/*
 * Drives the order-detail screen by loading one order's details and revoking the order, each
 * through its own remote model. Every public method shows the loading circle and passes a
 * dedicated Handler to the model. On code 101 that handler casts msg.obj and treats status "0" as
 * success; on code 102 it shows a fixed network message. The view receives the entity, an error
 * signal, or a request to close the screen.
 */
package com.belvavan.owner.presenter.mine;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.owner.entity.MyOrderDetail;
import com.belvavan.owner.entity.SendNoResult;
import com.belvavan.owner.model.remote.MyOrderDetailModelAble;
import com.belvavan.owner.model.remote.RevokeTruckModelAble;
import com.belvavan.owner.model.remote.mine.MyOrderDetailModel;
import com.belvavan.owner.model.remote.publishtruck.RevokeTruckModel;
import com.belvavan.owner.view.mine.MyOrderDetailActivityAble;

public class MyOrderDetailPresenter {


    private MyOrderDetailActivityAble myOrderDetailActivityAble;
    private MyOrderDetailModelAble myOrderDetailModelAble;
    private RevokeTruckModelAble revokeTruckModelAble;

    /**
     * Revoking goes through the publish-truck model, so this presenter holds two model interfaces,
     * both created here.
     */
    public MyOrderDetailPresenter(MyOrderDetailActivityAble myOrderDetailActivityAble) {
        this.myOrderDetailActivityAble = myOrderDetailActivityAble;
        myOrderDetailModelAble = new MyOrderDetailModel();
        revokeTruckModelAble = new RevokeTruckModel();
    }
    /**
     *  撤销订单
     * @param context
     * @param personalid 用户id
     * @param oublishid 发布id
     * @param state 状态
     * @param goodsid  配货id
     * @param content 内容
     */
    public void getRevoce(Context context, String personalid, String oublishid, String state, String goodsid, String content) {
        myOrderDetailActivityAble.showLoadingCircle();
        // The arguments reach deleteTruck in the order they arrive, and the reply comes back on
        // revocationHandler.
        revokeTruckModelAble.deleteTruck(context,personalid,oublishid,state,goodsid,content,revocationHandler);
    }

    private Handler revocationHandler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    SendNoResult sendNoResult= (SendNoResult) msg.obj;

                    // On success the screen is told to finish before the toast; the server message
                    // is shown in both branches.
                    if (sendNoResult.getStatus().equals("0")){
                        //操作成功
                        myOrderDetailActivityAble.finishOrderDetail();
                        myOrderDetailActivityAble.showToast(sendNoResult.getMessage());
                    }else{
                        myOrderDetailActivityAble.showToast(sendNoResult.getMessage());
                    }
                    myOrderDetailActivityAble.hideLoadingCircle();
                    break;
                case 102:
                    myOrderDetailActivityAble.showToast("网络不给力，请检查网络设置");
                    myOrderDetailActivityAble.hideLoadingCircle();
                    break;
            }
        }
    };

    /**
     * 获取订单详情
     * @param context
     * @param carid 车辆id
     * @param type 类型
     */
    public void getOrderDetail(Context context, String carid, String type) {
        myOrderDetailActivityAble.showLoadingCircle();
        // carid and type are forwarded unchanged, and the detail or an error reaches the view
        // through retHandler.
        myOrderDetailModelAble.getOrderDetail(context,carid,type,retHandler);
    }

    /**
     * Like revocationHandler, this is bound to the Looper of the constructing thread; codes other
     * than 101 and 102 do nothing.
     */
    private Handler retHandler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    MyOrderDetail myOrderDetail= (MyOrderDetail) msg.obj;

                    // A non-zero status and code 102 both call setEntityError, so the view gets
                    // the same failure signal whether the server refused or the request failed.
                    if (myOrderDetail.getStatus().equals("0")){
                        myOrderDetailActivityAble.sendEntity(myOrderDetail);
                    }else{
                        myOrderDetailActivityAble.showToast(myOrderDetail.getMessage());
                        myOrderDetailActivityAble.setEntityError();
                    }
                    myOrderDetailActivityAble.hideLoadingCircle();
                    break;
                case 102:
                    myOrderDetailActivityAble.hideLoadingCircle();
                    myOrderDetailActivityAble.showToast("网络不给力，请检查网络设置");
                    myOrderDetailActivityAble.setEntityError();
                    break;
            }
        }
    };

}
