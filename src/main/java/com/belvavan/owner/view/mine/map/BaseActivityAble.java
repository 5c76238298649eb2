/*
 * Contract for screens that show short messages and a blocking loading dialog.
 */
package com.belvavan.owner.view.mine.map;

public interface BaseActivityAble {

    /**
     * 展示toast
     */
    void showToast(String t);

    void showLoadingCircle();

    void hideLoadingCircle();
}
