/*
 * Backs a goods-selection screen with two independent requests that share one view: getCarGoods
 * loads the goods for a car id, and postOrder places an order linking a published car to chosen
 * goods. Each request shows the loading circle and gives the model its own handler, so the two
 * replies are routed separately. retHandler expects a SelectGoods and orderHandler a SendNoResult,
 * and both handlers hide the loading circle on 101 and 102.
 */
package com.belvavan.owner.presenter.publishtruck;

import android.content.Context;
import android.os.Handler;

import com.belvavan.owner.entity.SelectGoods;
import com.belvavan.owner.entity.SendNoResult;
import com.belvavan.owner.model.remote.SelectGoodsModelAble;
import com.belvavan.owner.model.remote.publishtruck.SelectGoodsModel;
import com.belvavan.owner.view.publishtruck.SelectGoodsActivityAble;

public class SelectGoodsPresenter {
    private SelectGoodsActivityAble selectGoodsActivityAble;
    private SelectGoodsModelAble selectGoodsModelAble;

    public SelectGoodsPresenter(SelectGoodsActivityAble selectGoodsActivityAble) {
        this.selectGoodsActivityAble = selectGoodsActivityAble;
        selectGoodsModelAble = new SelectGoodsModel();
    }

    /**
     * Receives postOrder's reply on the thread that built the presenter. Status "0" opens the
     * view's dialog, another status toasts the server's message, and 102 shows the fixed
     * network-failure toast.
     */
    private Handler orderHandler=new Handler(){
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 101:
                    SendNoResult sendNoResult=(SendNoResult)msg.obj;
                    if(sendNoResult.getStatus().equals("0")){
                        selectGoodsActivityAble.showDialog();
                    }else {
                        selectGoodsActivityAble.showToast(sendNoResult.getMessage());
                    }
                    selectGoodsActivityAble.hideLoadingCircle();
                    break;
                case 102:
                    selectGoodsActivityAble.showToast("网络不给力，请检查网络设置");
                    selectGoodsActivityAble.hideLoadingCircle();
                    break;
            }
        };
    };

    /**
     * Receives getCarGoods's reply. Unlike orderHandler, a non-"0" status does not show the
     * server's message but a fixed prompt to log in to the driver version first, and 102 shows a
     * fixed fetch-failed toast.
     */
    private Handler retHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    SelectGoods selectGoods = (SelectGoods) msg.obj;
                    if (selectGoods.getStatus().equals("0")) {
                        selectGoodsActivityAble.sendEntity(selectGoods);
                    } else {
                        selectGoodsActivityAble.showToast("请先登录司机版");
                    }
                    selectGoodsActivityAble.hideLoadingCircle();
                    break;
                case 102:
                    selectGoodsActivityAble.showToast("获取失败");
                    selectGoodsActivityAble.hideLoadingCircle();
                    break;
            }
        }
    };


    /**
     * Uses orderHandler rather than retHandler, so the reply is read as a SendNoResult; routing it
     * to retHandler would fail the SelectGoods cast.
     */
    public void postOrder(Context context, String publishcarid, String goodsid) {
        selectGoodsActivityAble.showLoadingCircle();
        selectGoodsModelAble.postOrder(context, publishcarid, goodsid,orderHandler);
    }

    /**
     * The circle shown here is hidden by retHandler when the model replies.
     */
    public void getCarGoods(Context context, String carid) {
        selectGoodsActivityAble.showLoadingCircle();
        selectGoodsModelAble.getGoods(context, carid, retHandler);
    }
}
