/*
 * Callbacks for the insured-person form: report a save, show messages, toggle loading.
 */
package com.belvavan.owner.view.serverfuncation.guarantee;

/**
 * 被保险人页面
 */
public interface ApplicantDetailActivityAble {
    void sendSuccess();

    void showToast(String text);

    void showLoadingCircle();

    void hideLoadingCircle();

}
