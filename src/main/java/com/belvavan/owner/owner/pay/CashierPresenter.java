package com.belvavan.owner.owner.pay;

import android.app.Activity;

import com.belvavan.owner.base.BaseApplication;
import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.owner.constants.ApiConstants;
import com.belvavan.owner.owner.entity.AllinpayEntity;
import com.belvavan.owner.owner.entity.BaseEntity;
import com.belvavan.owner.owner.entity.Beauty;
import com.belvavan.owner.owner.entity.PayMentWalletEntity;
import com.belvavan.owner.owner.http.HttpClient;
import com.belvavan.owner.owner.http.ViewCallback;
import com.belvavan.owner.owner.pay.query.entity.PayQueryResult;
import com.belvavan.owner.owner.utils.UserUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收银台: pays from the wallet's balance after the pay password, or creates an order on the server
 * and hands it to a pay SDK, then asks the server whether the order was paid. Only the server
 * says an order is paid; what a pay SDK reports is checked against it.
 */
public class CashierPresenter extends BasePresenter<CashierView> {
    private static final String PAY_URL = ApiConstants.BASE_URL + "/pay";

    private static String token() {
        return UserUtils.getToken(BaseApplication.getInstance());
    }

    /**
     * 余额支付: asks for the pay password when one is set, else offers to set one.
     */
    public void payByWallet(String userId) {
        HttpClient.getInstance().url(ApiConstants.BASE_URL + "/mine/payment/wallet")
                .addParam("ownerid", userId).addParam("token", token())
                .build().execute(new ViewCallback<PayMentWalletEntity>(this) {
            @Override
            protected void onAccepted(PayMentWalletEntity result) {
                if (result.getResult().isFlag()) {
                    getView().onWalletClick();
                } else {
                    getView().showPasswordSetDialog();
                }
            }
        });
    }

    /**
     * Checks the pay password; when it is right the screen pays from the balance.
     */
    public void verifyPayPwd(String userId, String password) {
        HttpClient.getInstance().url(ApiConstants.BASE_URL + "/mine/czmine/checkPayPwd")
                .addParam("ownerid", userId).addParam("token", token()).addParam("paypwd", password)
                .build().execute(new ViewCallback<BaseEntity>(this) {
            @Override
            protected void onAccepted(BaseEntity result) {
                getView().refreshPayInfo(true);
            }
        });
    }

    /**
     * Pays the amount from the balance for the business type and its object (unionParam). The
     * server takes it only right after the pay password was checked.
     */
    public void fetchPayInfo(String userId, String money, String payType, String unionParam) {
        HttpClient.getInstance().url(PAY_URL + "/walletPay")
                .addParam("ownerid", userId).addParam("token", token()).addParam("money", money)
                .addParam("type", payType).addParam("unionparam", unionParam)
                .build().execute(new ViewCallback<BaseEntity>(this) {
            @Override
            protected void onAccepted(BaseEntity result) {
                getView().onPaySuccess();
            }
        });
    }

    /**
     * 支付宝支付: creates the order, then the screen starts Alipay with it.
     */
    public void createOrder(Activity activity, String sign, String money, String deviceId, String channel,
                            String payType, String discountCode, String unionParam) {
        HttpClient.getInstance().url(PAY_URL + "/createOrder")
                .addParam("ownerid", UserUtils.getUserId(activity)).addParam("token", token())
                .addParam("sign", sign).addParam("money", money).addParam("deviceid", deviceId)
                .addParam("channel", channel).addParam("type", payType).addParam("discount", discountCode)
                .addParam("unionparam", unionParam)
                .build().execute(new ViewCallback<Beauty>(this) {
            @Override
            protected void onAccepted(Beauty result) {
                getView().showBeautyPayment(result.getResult(), result.getResult().getOrderId());
            }
        });
    }

    /**
     * 通联快捷支付: creates the order, then the screen starts the Allinpay assistant with it.
     */
    public void createOrderQuick(Activity activity, String sign, String channel, String money, String payType,
                                 String discountCode, String unionParam) {
        HttpClient.getInstance().url(PAY_URL + "/createOrderQuick")
                .addParam("ownerid", UserUtils.getUserId(activity)).addParam("token", token())
                .addParam("sign", sign).addParam("channel", channel).addParam("money", money)
                .addParam("type", payType).addParam("discount", discountCode).addParam("unionparam", unionParam)
                .build().execute(new ViewCallback<AllinpayEntity>(this) {
            @Override
            protected void onAccepted(AllinpayEntity result) {
                getView().startAllinpayPay(result);
            }
        });
    }

    /**
     * 银联支付: creates the order, then the screen starts the pay SDK with its parameters (the
     * reply's result, as JSON).
     */
    public void createOrderWithParams(String money, String discountCode, String userId, String payType,
                                      String unionParam, String remark, String extra, String channel) {
        HttpClient.getInstance().url(PAY_URL + "/createOrderParams")
                .addParam("ownerid", userId).addParam("token", token()).addParam("money", money)
                .addParam("discount", discountCode).addParam("type", payType).addParam("unionparam", unionParam)
                .addParam("remark", remark).addParam("extra", extra).addParam("channel", channel)
                .build().execute(new ViewCallback<PayParams>(this) {
            @Override
            protected void onAccepted(PayParams result) {
                getView().openPaySdk(result.getResult().toString());
            }
        });
    }

    /**
     * Asks the server about the order after the pay SDK came back: paid, or what the pay channel
     * says about its trade.
     */
    public void queryOrder(final String orderId, final String type) {
        HttpClient.getInstance().url(PAY_URL + "/queryOrder")
                .addParam("ownerid", UserUtils.getUserId(BaseApplication.getInstance())).addParam("token", token())
                .addParam("orderid", orderId).addParam("type", type)
                .build().execute(new ViewCallback<OrderState>(this) {
            @Override
            protected void onAccepted(OrderState result) {
                if (PayQueryResult.PAID.equals(result.getResult().getStatus())) {
                    getView().onPaySuccess();
                } else {
                    getView().queryPayResult(result.getResult().getTradeNo(), orderId, type);
                }
            }
        });
    }

    /**
     * Tells the server what the pay channel answered about the order; the server settles the
     * order when it was paid, else says why not.
     */
    public void submitQueryResult(String status, String orderNo, String message, String extra1, String extra2) {
        HttpClient.getInstance().url(PAY_URL + "/submitQueryResult")
                .addParam("ownerid", UserUtils.getUserId(BaseApplication.getInstance())).addParam("token", token())
                .addParam("status", status).addParam("orderno", orderNo).addParam("message", message)
                .addParam("orderid", extra1).addParam("type", extra2)
                .build().execute(new ViewCallback<BaseEntity>(this) {
            @Override
            protected void onAccepted(BaseEntity result) {
                getView().onPaySuccess();
            }
        });
    }

    /**
     * The Allinpay assistant reported the order paid: the server settles it once Allinpay told it
     * so too.
     */
    public void notifyPaySuccess(String orderNo, String orderTime) {
        HttpClient.getInstance().url(PAY_URL + "/allinpayNotify")
                .addParam("ownerid", UserUtils.getUserId(BaseApplication.getInstance())).addParam("token", token())
                .addParam("orderno", orderNo).addParam("ordertime", orderTime)
                .build().execute(new ViewCallback<BaseEntity>(this) {
            @Override
            protected void onAccepted(BaseEntity result) {
                getView().onPaySuccess();
            }
        });
    }

    /**
     * The state of one of our orders on the server.
     */
    static class OrderState extends BaseEntity {
        private PayQueryResult result;

        PayQueryResult getResult() {
            return result;
        }
    }

    /**
     * The parameters of a pay SDK order; the reply's result is kept as JSON text.
     */
    static class PayParams extends BaseEntity {
        private com.google.gson.JsonObject result;

        com.google.gson.JsonObject getResult() {
            return result;
        }
    }
}
