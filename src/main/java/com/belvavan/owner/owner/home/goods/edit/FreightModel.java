/*
 * Posts a new freight amount for one goods entry and hands the reply to the caller's callback
 * through a CheckedCallback wrapper. The signed-in user's id and token are read from the
 * application context, so the caller passes only the entry and the amount.
 */
package com.belvavan.owner.owner.home.goods.edit;

import com.belvavan.owner.base.BaseApplication;
import com.belvavan.owner.owner.constants.ApiConstants;
import com.belvavan.owner.owner.entity.BaseEntity;
import com.belvavan.owner.owner.http.CheckedCallback;
import com.belvavan.owner.owner.http.HttpCallback;
import com.belvavan.owner.owner.http.HttpClient;
import com.belvavan.owner.owner.utils.UserUtils;

/**
 * 运费报价: changes the freight of a goods entry the signed-in user published.
 */
public class FreightModel {
    private static final String GOODS_URL = ApiConstants.BASE_URL + "/goods/czgoods";

    /**
     * freight is sent unchanged as the money parameter and goodsId as cid; nothing here formats or
     * range-checks the amount.
     */
    public void updateFreight(String goodsId, String freight, HttpCallback<BaseEntity> callback) {
        HttpClient.post().url(GOODS_URL + "/updateFreight")
                .param("ownerid", UserUtils.getUserId(BaseApplication.getInstance()))
                .param("token", UserUtils.getToken(BaseApplication.getInstance()))
                .param("cid", goodsId).param("money", freight)
                .build().execute(new CheckedCallback<BaseEntity>(callback) {
        });
    }
}
