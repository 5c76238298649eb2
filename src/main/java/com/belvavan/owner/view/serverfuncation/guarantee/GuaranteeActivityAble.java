/*
 * Callbacks a guarantee screen implements: deliver fetched Guarantee data, show messages, toggle
 * loading.
 */
package com.belvavan.owner.view.serverfuncation.guarantee;

import com.belvavan.owner.entity.Guarantee;

/**
 * 保障页
 */
public interface GuaranteeActivityAble {
    void sendMessage(Guarantee guarantee);

    void showToast(String text);

    void showLoadingCircle();

    void hideLoadingCircle();
}
