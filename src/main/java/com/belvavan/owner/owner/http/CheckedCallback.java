package com.belvavan.owner.owner.http;

import com.belvavan.owner.owner.entity.BaseEntity;

/**
 * Passes a reply on to the given callback as a success only when the server accepted the call
 * (status "0"); a refusal arrives there as a failure with the server's message. Subclass it with
 * the reply's type, e.g. {@code new CheckedCallback<OrderListEntity>(callback) {}}, so that
 * HttpClient knows what to parse.
 */
public abstract class CheckedCallback<T extends BaseEntity> implements HttpCallback<T> {
    private final HttpCallback<T> target;

    protected CheckedCallback(HttpCallback<T> target) {
        this.target = target;
    }

    @Override
    public void onSuccess(T result, int code) {
        if ("0".equals(result.getStatus())) {
            target.onSuccess(result, code);
        } else {
            target.onFailure(result.getMessage(), code);
        }
    }

    @Override
    public void onFailure(String message, int code) {
        target.onFailure(message, code);
    }
}
