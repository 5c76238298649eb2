/*
 * Ties an MVP presenter to the activity lifecycle. The presenter is built lazily on the first
 * onStart where createPresenter returns one, attached to this activity, then detached and dropped
 * in onDestroy. Subclasses supply createPresenter and onPresenterReady. The presenter's loading,
 * error and toast requests are answered by the inherited loading dialog and a long toast.
 */
package com.belvavan.owner.base.basemvp;

import android.os.Bundle;
import android.widget.Toast;

import com.belvavan.owner.base.BaseAppCompatActivity;
import com.belvavan.owner.base.view.LoadingDialog;

/**
 * Activity 基于MVP
 */

public abstract class BaseViewActivity<P extends BasePresenter> extends BaseAppCompatActivity implements MvpView {
    protected P presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 此时与View建立连接
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (presenter == null) {
            presenter = createPresenter();
            // A null from createPresenter skips onPresenterReady, and creation is tried again on
            // the next onStart.
            if (presenter != null) {
                presenter.attachView(this);
                onPresenterReady();
            }
        } else {
            // Later starts reuse the existing presenter and only reattach it, so onPresenterReady
            // runs once per presenter instance.
            presenter.attachView(this);
        }
    }

    /**
     * 释放Presenter资源
     */
    @Override
    protected void onDestroy() {
        // Detaching before super.onDestroy makes isViewAttached return false for any result that
        // arrives after the activity is gone.
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        super.onDestroy();
    }

    @Override
    public void showError(String message) {
        // The inherited loadingDialog may still be null here, so it is created on demand, bound to
        // this activity, before the error is shown.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.showError(message);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    protected abstract void onPresenterReady();



    @Override
    public void showLoading() {
        super.showLoading();
    }

    /**
     * 创建Presenter
     */
    protected abstract P createPresenter();

    @Override
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }
}
