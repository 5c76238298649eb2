/*
 * Callbacks a main screen implements for toast messages and loading indicators.
 */
package com.belvavan.owner;

/**
 * MainActivity的接口
 */

public interface MainActivityAble {


    void showToast(String msg);
    void showLoading();
    void hideLoading();
}
