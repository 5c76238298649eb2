/*
 * Sends the trade number, with the signed-in user's id and token, to the server's trade-status
 * endpoint and passes the answer to exactly one of the three callback methods. It uses
 * HttpCallback directly, so no loading dialog is shown.
 */
package com.belvavan.owner.owner.pay.query.checker;

import android.content.Context;

import com.belvavan.owner.owner.constants.ApiConstants;
import com.belvavan.owner.owner.entity.BaseEntity;
import com.belvavan.owner.owner.http.HttpCallback;
import com.belvavan.owner.owner.http.HttpClient;
import com.belvavan.owner.owner.pay.query.entity.PayQueryResult;
import com.belvavan.owner.owner.utils.UserUtils;

/**
 * Asks the pay channel, through our server, about a trade: paid, not paid, or still being
 * processed. A request that fails counts as not paid, with its reason as the message.
 */
public class PayStatusChecker {
    private final Context context;

    public PayStatusChecker(Context context) {
        this.context = context;
    }

    public void check(final String tradeNo, final StatusCallback callback) {
        HttpClient.getInstance().url(ApiConstants.BASE_URL + "/pay/tradeStatus")
                .addParam("ownerid", UserUtils.getUserId(context)).addParam("token", UserUtils.getToken(context))
                .addParam("tradeno", tradeNo)
                .build().execute(new HttpCallback<TradeReply>() {
            @Override
            public void onSuccess(TradeReply reply, int code) {
                // A reply without a result counts as UNPAID and keeps the server's message, with
                // the asked trade number and an empty order number.
                PayQueryResult result = reply.result != null ? reply.result : new PayQueryResult(PayQueryResult.UNPAID, "", tradeNo, reply.getMessage());
                if (PayQueryResult.PAID.equals(result.getStatus())) {
                    callback.onSuccess(result);
                } else if (PayQueryResult.PENDING.equals(result.getStatus())) {
                    callback.onPending(result);
                } else {
                    // Any other status, including null or an unknown value, is treated as a
                    // failure.
                    callback.onFail(result);
                }
            }

            @Override
            public void onFailure(String message, int code) {
                // A failed request becomes UNPAID and carries its failure text as the message, so
                // the caller always gets a PayQueryResult.
                callback.onFail(new PayQueryResult(PayQueryResult.UNPAID, "", tradeNo, message));
            }
        });
    }

    static class TradeReply extends BaseEntity {
        private PayQueryResult result;
    }

    /**
     * Each check calls exactly one of these, chosen by the result's status.
     */
    public interface StatusCallback {
        void onSuccess(PayQueryResult result);

        void onFail(PayQueryResult result);

        void onPending(PayQueryResult result);
    }
}
