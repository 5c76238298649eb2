/*
 * Loads the goods listed for one car and sends a bidding quote for one of them, both as server
 * calls whose replies go to the attached GoodsInfoView. The user id and token are read from the
 * context or activity passed in. Replies are dropped once the view has detached, and a successful
 * quote reloads the list through refresh.
 */
package com.belvavan.owner.owner.home.goods.goodinfo;

import android.content.Context;

import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.owner.constants.ApiConstants;
import com.belvavan.owner.owner.entity.BaseEntity;
import com.belvavan.owner.owner.entity.GoodsInfoEntity;
import com.belvavan.owner.owner.http.CheckedCallback;
import com.belvavan.owner.owner.http.HttpCallback;
import com.belvavan.owner.owner.http.HttpClient;
import com.belvavan.owner.owner.utils.UserUtils;

/**
 * 货物信息: the goods of the owner's car, type "0" the goods on its routes (有货) and any other
 * type the goods it grabbed (抢到); and a quote for one of them.
 */
public class GoodsInfoPresenter extends BasePresenter<GoodsInfoView> {
    private static final String CAR_URL = ApiConstants.BASE_URL + "/car/czcar";
    private static final String GOODS_URL = ApiConstants.BASE_URL + "/goods/czgoods";

    /**
     * type and carId go out unchanged as type and carid, and a successful reply replaces what the
     * view shows through showGoodsInfo.
     */
    public void loadGoods(Context context, String type, String carId) {
        HttpClient.get().url(CAR_URL + "/getGoodsInfo")
                .param("ownerid", UserUtils.getUserId(context)).param("token", UserUtils.getToken(context))
                .param("carid", carId).param("type", type)
                .build().execute(new CheckedCallback<GoodsInfoEntity>(new HttpCallback<GoodsInfoEntity>() {
            @Override
            public void onSuccess(GoodsInfoEntity result, int code) {
                if (isViewAttached()) {
                    getView().showGoodsInfo(result);
                }
            }

            @Override
            public void onFailure(String message, int code) {
                if (isViewAttached()) {
                    getView().showToast(message);
                }
            }
        }) {
        });
    }

    /**
     * 报价抢单: the car offers to carry the goods for the amount.
     */
    public void grab(GoodsInfoActivity activity, String goodsId, String carId, String price) {
        // Called before the request with no attach check, unlike the callbacks below; loading
        // stays shown until one of them hides it.
        getView().showLoading();
        // bidding is always "1" here, so the entered price is the car's offer; carid ties the
        // quote to this car.
        HttpClient.post().url(GOODS_URL + "/grabOrder")
                .param("ownerid", UserUtils.getUserId(activity)).param("token", UserUtils.getToken(activity))
                .param("cid", goodsId).param("carid", carId).param("price", price).param("bidding", "1")
                .build().execute(new CheckedCallback<BaseEntity>(new HttpCallback<BaseEntity>() {
            @Override
            public void onSuccess(BaseEntity result, int code) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().showToast(result.getMessage());
                    // The reload runs only after a successful quote and after the server's message
                    // is shown, so the list then reflects the taken quote.
                    getView().refresh();
                }
            }

            @Override
            public void onFailure(String message, int code) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    // A refused quote leaves the list as it was and only shows the server's
                    // message.
                    getView().showToast(message);
                }
            }
        }) {
        });
    }
}
