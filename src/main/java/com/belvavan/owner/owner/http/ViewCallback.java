package com.belvavan.owner.owner.http;

import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.base.basemvp.MvpView;
import com.belvavan.owner.owner.entity.BaseEntity;

/**
 * A presenter's request as its screen sees it: the loading dialog shows from the start of the
 * request until its reply, a reply the server accepted (status "0") goes to onAccepted, and a
 * refusal or a failed request shows its message (override onRefused to do otherwise). Nothing
 * runs once the screen is gone. Subclass it with the reply's type, e.g.
 * {@code new ViewCallback<MyWallet>(this) {...}}, so that HttpClient knows what to parse.
 */
public abstract class ViewCallback<T extends BaseEntity> implements HttpCallback<T> {
    private final BasePresenter<? extends MvpView> presenter;

    protected ViewCallback(BasePresenter<? extends MvpView> presenter) {
        this.presenter = presenter;
        if (presenter.isViewAttached()) {
            presenter.getView().showLoading();
        }
    }

    @Override
    public void onSuccess(T result, int code) {
        if (!presenter.isViewAttached()) {
            return;
        }
        presenter.getView().hideLoading();
        if ("0".equals(result.getStatus())) {
            onAccepted(result);
        } else {
            onRefused(result.getMessage());
        }
    }

    @Override
    public void onFailure(String message, int code) {
        if (!presenter.isViewAttached()) {
            return;
        }
        presenter.getView().hideLoading();
        onRefused(message);
    }

    protected abstract void onAccepted(T result);

    protected void onRefused(String message) {
        presenter.getView().showToast(message);
    }
}
