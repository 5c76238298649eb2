package com.belvavan.owner.base.basemvp;

/**
 * What a presenter may ask of its screen.
 */
public interface MvpView {
    void showError(String message);

    void hideLoading();

    void showLoading();

    void showToast(String msg);
}
