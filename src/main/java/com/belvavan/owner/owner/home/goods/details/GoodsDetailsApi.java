package com.belvavan.owner.owner.home.goods.details;

import com.belvavan.owner.base.BaseApplication;
import com.belvavan.owner.owner.constants.ApiConstants;
import com.belvavan.owner.owner.entity.BaseEntity;
import com.belvavan.owner.owner.entity.GoodsDetailsEntity;
import com.belvavan.owner.owner.entity.ShareEntity;
import com.belvavan.owner.owner.http.CheckedCallback;
import com.belvavan.owner.owner.http.HttpCallback;
import com.belvavan.owner.owner.http.HttpClient;
import com.belvavan.owner.owner.utils.UserUtils;

/**
 * 货源详情接口: a goods entry as the signed-in owner sees it, grabbing or bidding for it, answering
 * the goods offered to the owner's car, and the page a share links to. A reply the server refuses
 * reaches the callback's onFailure with the server's message.
 */
public class GoodsDetailsApi {
    static final String GOODS_URL = ApiConstants.BASE_URL + "/goods/czgoods";

    private static String token() {
        return UserUtils.getToken(BaseApplication.getInstance());
    }

    /**
     * 货源详情
     */
    public void getGoodsDetails(String ownerId, String goodsId, HttpCallback<GoodsDetailsEntity> callback) {
        HttpClient.get().url(GOODS_URL + "/getGoodsDetails")
                .param("ownerid", ownerId).param("token", token()).param("cid", goodsId)
                .build().execute(new CheckedCallback<GoodsDetailsEntity>(callback) {
        });
    }

    /**
     * 抢单：bidding "1"的货源以price竞价，其余按货源运费抢单
     */
    public void grabOrder(String ownerId, String goodsId, String price, String bidding, HttpCallback<BaseEntity> callback) {
        HttpClient.post().url(GOODS_URL + "/grabOrder")
                .param("ownerid", ownerId).param("token", token()).param("cid", goodsId)
                .param("price", price).param("bidding", bidding)
                .build().execute(new CheckedCallback<BaseEntity>(callback) {
        });
    }

    /**
     * 答复推荐给车辆的货源：status "1"同意承运，"0"拒绝
     */
    public void respondOrder(String goodsId, String carId, String status, HttpCallback<BaseEntity> callback) {
        HttpClient.post().url(GOODS_URL + "/respondOrder")
                .param("ownerid", UserUtils.getUserId(BaseApplication.getInstance())).param("token", token())
                .param("cid", goodsId).param("carid", carId).param("status", status)
                .build().execute(new CheckedCallback<BaseEntity>(callback) {
        });
    }

    /**
     * 分享货源的页面地址
     */
    public void getShareInfo(String goodsId, HttpCallback<ShareEntity> callback) {
        HttpClient.get().url(GOODS_URL + "/getShareInfo")
                .param("cid", goodsId)
                .build().execute(new CheckedCallback<ShareEntity>(callback) {
        });
    }
}
