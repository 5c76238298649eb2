/*
 * Gives fragments the same presenter lifecycle as the activity base, but keyed to onResume instead
 * of onStart. The first resume where createPresenter returns non-null attaches the presenter and
 * calls onPresenterReady, later resumes only reattach, and onDestroy detaches and drops it. Error,
 * loading and toast requests go to the inherited loading dialog and a long toast.
 */
package com.belvavan.owner.base.basemvp;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.belvavan.owner.base.BaseFragment;
import com.belvavan.owner.base.view.LoadingDialog;

/**
 * Fragment 基于MVP
 */

public abstract class BaseViewFragment<P extends BasePresenter> extends BaseFragment implements MvpView {
    protected P presenter;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter == null) {
            // A null result leaves presenter null, so creation is retried on the next onResume and
            // onPresenterReady is not called yet.
            presenter = createPresenter();
            if (presenter != null) {
                presenter.attachView(this);
                onPresenterReady();
            }
        } else {
            presenter.attachView(this);
        }
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        super.onDestroy();
    }

    @Override
    public void showError(String message) {
        if (loadingDialog == null) {
            // The dialog is built on the host activity from getActivity, so showError expects the
            // fragment to be attached when it runs.
            loadingDialog = new LoadingDialog(getActivity());
        }
        loadingDialog.showError(message);
    }


    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();
    }

    protected abstract void onPresenterReady();

    protected abstract P createPresenter();
}
