/*
 * Fetches a filtered, paged list of goods offers and feeds it to a fragment. getForGoods shows the
 * loading circle and forwards the paging values and the filters (time, start, destination, length,
 * capacity, categories) to the model with retHandlr. The model replies by Message, and retHandlr
 * delivers the ForGoods entity or calls the error callback, then hides the circle.
 */
package com.belvavan.owner.presenter.forgoods;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.owner.entity.ForGoods;
import com.belvavan.owner.model.remote.ForGoodsModelAble;
import com.belvavan.owner.model.remote.forgoods.ForGoodsModel;
import com.belvavan.owner.view.forgoods.ForGoodsFragmentAble;

public class ForGoodsPresenter {
    private ForGoodsFragmentAble forGoodsFragmentAble;
    private ForGoodsModelAble forGoodsModelAble;
    public ForGoodsPresenter(ForGoodsFragmentAble forGoodsFragmentAble){
        this.forGoodsFragmentAble=forGoodsFragmentAble;
        forGoodsModelAble=new ForGoodsModel();
    }
    /**
     * Every argument is forwarded unchanged as a string, and page and filter values are
     * interpreted only by the model.
     */
    public void getForGoods(Context context,String id,String currentPage,String currentNumber,String time,String startingPoint,String destination,String length,String capacity,String categories){
        forGoodsFragmentAble.showLoadingCircle();
        forGoodsModelAble.getForGoods(context,id,currentPage,currentNumber,time,startingPoint,destination,length,capacity,categories,retHandlr);
    }
    private Handler retHandlr=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 101:
                    ForGoods forGoods=(ForGoods) msg.obj;
                    // A status other than "0" goes through the same sendEntityError path as a
                    // network failure, but with a "failed to get goods" toast instead of the
                    // network one.
                    if(forGoods.getStatus().equals("0")){
                        forGoodsFragmentAble.sendEntity(forGoods);
                    }else {
                        forGoodsFragmentAble.sendEntityError();
                        forGoodsFragmentAble.showToast("获取货源失败");
                    }
                    forGoodsFragmentAble.hideLoadingCircle();
                    break;
                case 102:
                    forGoodsFragmentAble.sendEntityError();
                    forGoodsFragmentAble.hideLoadingCircle();
                    forGoodsFragmentAble.showToast("网络不给力，请检查网络设置");
                    break;
            }
        }
    };
}
