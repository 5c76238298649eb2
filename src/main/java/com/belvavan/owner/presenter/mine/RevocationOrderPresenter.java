/*
 * Sends two kinds of revocation request and reports the outcome to the view. getRevocetionText
 * goes through RevocationOrderModel to ask for an order to be withdrawn, and getRevoce goes
 * through RevokeTruckModel to withdraw a posted listing. Both show the loading circle first and
 * hand the same retHandler to their model. One set of success, error and network-failure handling
 * therefore covers both requests.
 */
package com.belvavan.owner.presenter.mine;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.owner.entity.SendNoResult;
import com.belvavan.owner.model.remote.RevocationOrderModelAble;
import com.belvavan.owner.model.remote.RevokeTruckModelAble;
import com.belvavan.owner.model.remote.mine.RevocationOrderModel;
import com.belvavan.owner.model.remote.publishtruck.RevokeTruckModel;
import com.belvavan.owner.view.mine.RevocationOrderActivityAble;
import com.belvavan.owner.view.mine.myorder.RevocationOrderActivity;

public class RevocationOrderPresenter {
    /**
     * The field is stored as the interface, though the constructor only accepts the concrete
     * RevocationOrderActivity.
     */
    private RevocationOrderActivityAble revocationOrderActivityAble;
    private RevocationOrderModelAble revocationOrderModelAble;
    private RevokeTruckModelAble revokeTruckModelAble;

    public RevocationOrderPresenter(RevocationOrderActivity activity){
        this.revocationOrderActivityAble=activity;
        revocationOrderModelAble=new RevocationOrderModel();
        revokeTruckModelAble=new RevokeTruckModel();
    }

    /**
     * Both requests share this Handler. On status "0" it shows the fixed success toast and then
     * calls startIntent; on any other status it shows the server's message. The loading circle is
     * hidden in either case and on 102.
     */
    private Handler retHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 101:
                    SendNoResult sendNoResult = (SendNoResult) msg.obj;
                    if (sendNoResult.getStatus().equals("0")){//提交成功
                        revocationOrderActivityAble.showToast("撤销申请成功");
                        revocationOrderActivityAble.startIntent();
                    }else {
                        revocationOrderActivityAble.showToast(sendNoResult.getMessage());
                    }
                    revocationOrderActivityAble.hideLoadingCircle();
                    break;
                case 102:
                    revocationOrderActivityAble.showToast("网络不给力，请检查网络设置");
                    revocationOrderActivityAble.hideLoadingCircle();
                    break;
            }
        }
    };

    /**
     * 申请撤销订单
     * @param context
     * @param personalid
     * @param personnelType
     * @param vehicleId
     * @param goodsid
     * @param content
     * @param state
     * @param operationType
     */
    public void getRevocetionText(Context context, String personalid, String personnelType, String vehicleId, String goodsid, String content, String state,String operationType) {
        revocationOrderActivityAble.showLoadingCircle();
        // Here operationType is passed before state, the reverse of this method's own parameter
        // order.
        revocationOrderModelAble.setRemoveCargo(context,personalid,personnelType,vehicleId,goodsid,content,operationType,state,retHandler);
    }

    /**
     * 撤销挂单
     * @param context
     * @param personalid
     * @param oublishid
     * @param state
     * @param goodsid
     * @param content
     */
    public void getRevoce(Context context, String personalid, String oublishid, String state,String goodsid,String content) {
        revocationOrderActivityAble.showLoadingCircle();
        // Because this also uses retHandler, a successful listing withdrawal shows the same
        // success toast before startIntent.
        revokeTruckModelAble.deleteTruck(context,personalid,oublishid,state,goodsid,content,retHandler);

    }
}
