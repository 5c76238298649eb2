/*
 * Callbacks that PreviewActivity implements for loading indicators, toasts, refresh and
 * navigation.
 */
package com.belvavan.owner.view.serverfuncation.recruitment;

public interface PreviewActivityAble {
    void showLoadingCircle();

    void hideLoadingCircle();

    void showToast(String text);

    void refresh();
    void startIntent();

}
