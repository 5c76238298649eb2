package com.belvavan.owner.owner.http;

/**
 * The outcome of one request, on the main thread. onSuccess gets every reply that parsed into T,
 * whatever its status (callers read the status); onFailure gets the reason a request brought no
 * such reply, with the HTTP code or -1 when there was no answer.
 */
public interface HttpCallback<T> {
    void onSuccess(T result, int code);

    void onFailure(String message, int code);
}
