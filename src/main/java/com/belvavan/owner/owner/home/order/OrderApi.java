/*
 * Builds one HTTP request per method against the czorder path and hands the reply to a
 * CheckedCallback that wraps the caller's HttpCallback. Reads use get; the calls that change
 * something (upload, cancel, status) use post. The token is read from the stored login for each
 * request. The owner id comes either from an argument or from the stored login, depending on the
 * method, and getCancelReasons sends neither. No state is kept between calls.
 */
package com.belvavan.owner.owner.home.order;

import com.belvavan.owner.base.BaseApplication;
import com.belvavan.owner.owner.constants.ApiConstants;
import com.belvavan.owner.owner.entity.BaseEntity;
import com.belvavan.owner.owner.entity.CancelReasonEntity;
import com.belvavan.owner.owner.entity.OrderCancelDetailsEntity;
import com.belvavan.owner.owner.entity.OrderCountEntity;
import com.belvavan.owner.owner.entity.OrderDetailsEntity;
import com.belvavan.owner.owner.entity.OrderListEntity;
import com.belvavan.owner.owner.entity.ReportEntity;
import com.belvavan.owner.owner.http.CheckedCallback;
import com.belvavan.owner.owner.http.HttpCallback;
import com.belvavan.owner.owner.http.HttpClient;
import com.belvavan.owner.owner.utils.UserUtils;

import java.io.File;

/**
 * 订单接口: the user's orders, their cancellation, receipts and state changes. Every call carries
 * the signed-in user's id and login token; a reply the server refuses reaches the callback's
 * onFailure with the server's message.
 */
public class OrderApi {
    /**
     * Each endpoint below is this prefix plus a path such as /getOrderList.
     */
    private static final String ORDER_URL = ApiConstants.BASE_URL + "/order/czorder";

    /**
     * Read on each call, so a request made after a fresh login carries the new token.
     */
    private static String token() {
        return UserUtils.getToken(BaseApplication.getInstance());
    }

    private static String ownerId() {
        return UserUtils.getUserId(BaseApplication.getInstance());
    }

    /**
     * 各状态订单数量
     */
    public void getOrderCount(String ownerId, HttpCallback<OrderCountEntity> callback) {
        // The empty braces make an anonymous subclass, which keeps the type argument readable by
        // reflection from its generic superclass; every method here uses the same pattern.
        HttpClient.get().url(ORDER_URL + "/getOrderCount")
                .param("ownerid", ownerId).param("token", token())
                .build().execute(new CheckedCallback<OrderCountEntity>(callback) {
        });
    }

    /**
     * 订单列表，type为订单状态（"0"全部），pageNum从1开始
     */
    public void getOrderList(String ownerId, String type, int pageSize, int pageNum, HttpCallback<OrderListEntity> callback) {
        // The request is tagged with the status type, so requests for different statuses carry
        // different tags. Page 2 of ten orders in status 0, for example, sends pageSize 10 and
        // pageNum 2.
        HttpClient.get().url(ORDER_URL + "/getOrderList").tag(type)
                .param("ownerid", ownerId).param("token", token()).param("type", type)
                .param("pageSize", String.valueOf(pageSize)).param("pageNum", String.valueOf(pageNum))
                .build().execute(new CheckedCallback<OrderListEntity>(callback) {
        });
    }

    /**
     * 订单详情
     */
    public void getOrderDetails(String orderId, HttpCallback<OrderDetailsEntity> callback) {
        // Uses the stored owner id, unlike the list and count calls, which take it as an argument.
        HttpClient.get().url(ORDER_URL + "/getOrderDetails")
                .param("ownerid", ownerId()).param("token", token()).param("oid", orderId)
                .build().execute(new CheckedCallback<OrderDetailsEntity>(callback) {
        });
    }

    /**
     * 电子回单
     */
    public void getReport(String orderId, HttpCallback<ReportEntity> callback) {
        HttpClient.get().url(ORDER_URL + "/getReport")
                .param("ownerid", ownerId()).param("token", token()).param("oid", orderId)
                .build().execute(new CheckedCallback<ReportEntity>(callback) {
        });
    }

    /**
     * 上传电子回单照片，path为本地图片
     */
    public void uploadReport(String ownerId, String orderId, String path, HttpCallback<BaseEntity> callback) {
        // Sent as a multipart file named photo; the local path is given both as the second
        // argument and to open the File.
        HttpClient.post().url(ORDER_URL + "/uploadReport")
                .param("ownerid", ownerId).param("token", token()).param("oid", orderId)
                .file("photo", path, new File(path))
                .build().execute(new CheckedCallback<BaseEntity>(callback) {
        });
    }

    /**
     * 撤单原因
     */
    public void getCancelReasons(HttpCallback<CancelReasonEntity> callback) {
        // The only request here sent with no owner id and no token.
        HttpClient.get().url(ORDER_URL + "/getCancelReasons")
                .build().execute(new CheckedCallback<CancelReasonEntity>(callback) {
        });
    }

    /**
     * 申请撤单，reasonCode为所选原因的id
     */
    public void cancelOrder(String ownerId, String carId, String orderId, String reasonCode, String remark, HttpCallback<BaseEntity> callback) {
        // Sends both the car id and the order id; reason carries the chosen reason's id and remark
        // the free text.
        HttpClient.post().url(ORDER_URL + "/cancelOrder")
                .param("ownerid", ownerId).param("token", token()).param("carid", carId).param("oid", orderId)
                .param("reason", reasonCode).param("remark", remark)
                .build().execute(new CheckedCallback<BaseEntity>(callback) {
        });
    }

    /**
     * 撤单详情
     */
    public void getCancelDetails(String orderId, HttpCallback<OrderCancelDetailsEntity> callback) {
        HttpClient.get().url(ORDER_URL + "/getCancelDetails")
                .param("ownerid", ownerId()).param("token", token()).param("oid", orderId)
                .build().execute(new CheckedCallback<OrderCancelDetailsEntity>(callback) {
        });
    }

    /**
     * 更新订单状态：status "0"装车完成，"1"卸货完成
     */
    public void updateOrderStatus(String ownerId, String status, String orderId, HttpCallback<BaseEntity> callback) {
        // Posts the new status for one order, for example status 1 once unloading is done.
        HttpClient.post().url(ORDER_URL + "/updateOrderStatus")
                .param("ownerid", ownerId).param("token", token()).param("status", status).param("oid", orderId)
                .build().execute(new CheckedCallback<BaseEntity>(callback) {
        });
    }
}
