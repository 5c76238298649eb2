/*
 * Turns an order's state string into one action on the host activity: opening a screen, asking the
 * user to confirm loading, or showing a message. The list and detail entry points pull the same
 * fields from their two order types and pass them to one dispatcher, so both screens behave alike.
 * Only the load confirmation talks to the server, and only its success reaches the caller's
 * callback; the other actions report back through the host's activity results or not at all.
 */
package com.belvavan.owner.owner.utils;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.belvavan.owner.owner.base.MainActivity;
import com.belvavan.owner.owner.entity.BaseEntity;
import com.belvavan.owner.owner.entity.OrderDetailsEntity;
import com.belvavan.owner.owner.entity.OrderListEntity;
import com.belvavan.owner.owner.home.order.OrderApi;
import com.belvavan.owner.owner.home.order.cancel.OrderCancelDetailsActivity;
import com.belvavan.owner.owner.home.order.evaluate.EvaluateActivity;
import com.belvavan.owner.owner.home.order.evaluate.EvaluateSecondActivity;
import com.belvavan.owner.owner.home.order.unload.UnloadActivity;
import com.belvavan.owner.owner.http.HttpCallback;

/**
 * 订单操作助手: what the action button of an order does, by the order's state. Cancelled orders
 * (1-4) show their cancellation request; state 6 confirms loading here (the callback hears of it);
 * state 7 opens unloading with the consignee's code, 10 and 12 the evaluation, 11 and 13 the
 * evaluation given. Screens opened for a result report back to the host's onActivityResult.
 */
public class ConfirmHelper<T extends MainActivity> {
    /**
     * The two codes must stay distinct so the host's onActivityResult can tell an unloading result
     * from an evaluation result.
     */
    public static final int UNLOAD_REQUEST_CODE = 185;
    public static final int EVALUATE_REQUEST_CODE = 186;

    /**
     * Called only after the server accepts the load confirmation, never on failure or cancel.
     */
    public interface ConfirmCallback {
        void onConfirmed();
    }

    /**
     * Typed as a MainActivity subclass because the actions need its showToast, showLoading and
     * hideLoading as well as starting activities.
     */
    private final T activity;

    public ConfirmHelper(T activity) {
        this.activity = activity;
    }

    /**
     * 订单列表的按钮
     */
    public void operate(OrderListEntity.ResultBean order, ConfirmCallback callback) {
        handle(order.getOid(), order.getState(), order.getPaytype(), order.getConsigner(),
                order.getReceiver(), order.getReceiver_phone(), callback);
    }

    /**
     * 订单详情的按钮
     */
    public void confirm(OrderDetailsEntity.ResultBean.DataBean order, ConfirmCallback callback) {
        handle(order.getOid(), order.getState(), order.getPaytype(), order.getConsigner(),
                order.getReceiver(), order.getReceiver_phone(), callback);
    }

    /**
     * Receivers and receiverPhones are comma-joined lists, one entry per unloading stop; only the
     * last entry of each is used.
     */
    private void handle(String orderId, String state, String payType, String shipperName, String receivers,
                        String receiverPhones, ConfirmCallback callback) {
        Intent intent;
        // The state must be a decimal integer string; null or any other text makes Integer.valueOf
        // throw NumberFormatException before any case runs.
        switch (Integer.valueOf(state)) {
            case OrderDetailsEntity.ORDER_CREATED:
            case OrderDetailsEntity.OWNER_CANCEL:
            case OrderDetailsEntity.SHIPPER_CANCEL:
            case OrderDetailsEntity.CANCELED://撤单详情
                intent = new Intent(activity, OrderCancelDetailsActivity.class);
                intent.putExtra("orderId", orderId);
                activity.startActivity(intent);
                break;
            case OrderDetailsEntity.WAIT_LOAD_CAR://确认装车
                // Unlike the other cases, this one does not open a screen; it finishes in a dialog
                // and a server call.
                confirmLoad(orderId, callback);
                break;
            case OrderDetailsEntity.TRANSPORTING://卸货，收货人验证码发往最后一个卸货地的收货人
                intent = new Intent(activity, UnloadActivity.class);
                intent.putExtra("orderId", orderId);
                intent.putExtra("payType", payType);
                // The name and phone are taken from the same position, the last one, so they stay
                // paired as long as both lists have equal length.
                intent.putExtra("name", last(receivers));
                intent.putExtra("phone", last(receiverPhones));
                activity.startActivityForResult(intent, UNLOAD_REQUEST_CODE);
                break;
            case OrderDetailsEntity.WAIT_PAY://运费结算中
                activity.showToast("运单费用结算中，请耐心等待");
                break;
            case OrderDetailsEntity.WAIT_EVALUATE:
            case OrderDetailsEntity.SHIPPER_EVALUATED://去评价
                intent = new Intent(activity, EvaluateActivity.class);
                intent.putExtra("orderId", orderId);
                intent.putExtra("name", shipperName);
                activity.startActivityForResult(intent, EVALUATE_REQUEST_CODE);
                break;
            case OrderDetailsEntity.OWNER_EVALUATED:
            case OrderDetailsEntity.ORDER_DONE://我的评价
                intent = new Intent(activity, EvaluateSecondActivity.class);
                intent.putExtra("orderId", orderId);
                activity.startActivity(intent);
                break;
            case OrderDetailsEntity.WARNING://不良记录
                new AlertDialog.Builder(activity).setTitle("重要警告")
                        .setMessage("该运单存在不良记录，如有疑问请联系客服")
                        .setPositiveButton("确定", null).show();
                break;
            // Any state not listed does nothing, so the button is silent for it.
            default:
                break;
        }
    }

    /**
     * The request runs only if the user taps the positive button; tapping the negative button just
     * closes the dialog.
     */
    private void confirmLoad(final String orderId, final ConfirmCallback callback) {
        new AlertDialog.Builder(activity).setMessage("确认货物已装车？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.showLoading();
                        // The user id is read from stored preferences at tap time, not when the
                        // helper was built.
                        new OrderApi().updateOrderStatus(UserUtils.getUserId(activity), "0", orderId, new HttpCallback<BaseEntity>() {
                            @Override
                            public void onSuccess(BaseEntity result, int code) {
                                // The spinner is hidden first on both paths so it never stays up
                                // after the request ends.
                                activity.hideLoading();
                                activity.showToast("装车成功");
                                callback.onConfirmed();
                            }

                            @Override
                            public void onFailure(String message, int code) {
                                activity.hideLoading();
                                activity.showToast(message);
                            }
                        });
                    }
                }).show();
    }

    /**
     * Split on commas and keep the last piece, e.g. "Li,Wang,Zhao" gives "Zhao"; String.split
     * drops trailing empty pieces, so "Li,Wang," gives "Wang". Null or empty input gives "".
     */
    private static String last(String joined) {
        if (TextUtils.isEmpty(joined)) {
            return "";
        }
        String[] parts = joined.split(",");
        return parts[parts.length - 1];
    }
}
