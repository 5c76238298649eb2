package com.belvavan.owner.base.basemvp;

/**
 * What a presenter may ask of its screen.
 */
public interface MvpView {
    void showError(String message);

    void showLoading2();

    void hideLoading2();

    void showToast(String msg);
}
