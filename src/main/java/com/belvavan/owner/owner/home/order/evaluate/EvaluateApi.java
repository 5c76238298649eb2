/*
 * Builds three order-evaluation requests on one base path, each signed with the stored owner
 * token, and passes every reply through a CheckedCallback to the caller's callback. getTags reads
 * the owner id from the stored user, while submit and getDetails take it from the caller. No call
 * keeps state, so the calls may be made in any order.
 */
package com.belvavan.owner.owner.home.order.evaluate;

import com.belvavan.owner.base.BaseApplication;
import com.belvavan.owner.owner.constants.ApiConstants;
import com.belvavan.owner.owner.entity.BaseEntity;
import com.belvavan.owner.owner.entity.EvaluateDetailsEntity;
import com.belvavan.owner.owner.entity.EvaluateTagsEntity;
import com.belvavan.owner.owner.http.CheckedCallback;
import com.belvavan.owner.owner.http.HttpCallback;
import com.belvavan.owner.owner.http.HttpClient;
import com.belvavan.owner.owner.utils.UserUtils;

/**
 * 订单评价接口: the tags to rate with, sending an evaluation and reading it back. A reply the
 * server refuses reaches the callback's onFailure with the server's message.
 */
public class EvaluateApi {
    /**
     * Shared prefix for all three requests, which differ only in the suffix and the parameters
     * they add.
     */
    private static final String EVALUATE_URL = ApiConstants.BASE_URL + "/order/evaluate";

    /**
     * Read again for each request rather than cached, so a request made after the token changes
     * sends the current token.
     */
    private static String token() {
        return UserUtils.getToken(BaseApplication.getInstance());
    }

    /**
     * 评价标签及被评价人头像，type为标签类别
     */
    public void getTags(String type, String orderId, HttpCallback<EvaluateTagsEntity> callback) {
        HttpClient.get().url(EVALUATE_URL + "/getTags")
                .param("ownerid", UserUtils.getUserId(BaseApplication.getInstance())).param("token", token())
                .param("type", type).param("oid", orderId)
                .build().execute(new CheckedCallback<EvaluateTagsEntity>(callback) {
        });
    }

    /**
     * 提交评价：grade星级，anonymous "1"匿名，tags所选标签id以逗号分隔
     */
    public void submit(String ownerId, String orderId, String grade, String anonymous, String tags, String remark, HttpCallback<BaseEntity> callback) {
        // This is the only POST of the three. The tags string is sent as given, so the caller must
        // join the ids itself.
        HttpClient.post().url(EVALUATE_URL + "/submit")
                .param("ownerid", ownerId).param("token", token()).param("oid", orderId)
                .param("grade", grade).param("anonymous", anonymous).param("tags", tags).param("remark", remark)
                .build().execute(new CheckedCallback<BaseEntity>(callback) {
        });
    }

    /**
     * 我的评价
     */
    public void getDetails(String ownerId, String orderId, HttpCallback<EvaluateDetailsEntity> callback) {
        HttpClient.get().url(EVALUATE_URL + "/getDetails")
                .param("ownerid", ownerId).param("token", token()).param("oid", orderId)
                .build().execute(new CheckedCallback<EvaluateDetailsEntity>(callback) {
        });
    }
}
