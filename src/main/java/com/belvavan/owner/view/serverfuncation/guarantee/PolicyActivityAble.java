/*
 * View callbacks that PolicyActivity implements to receive policies, messages, loading state and
 * history navigation.
 */
package com.belvavan.owner.view.serverfuncation.guarantee;

import com.belvavan.owner.entity.Policy;

public interface PolicyActivityAble {
    void sendMessage(Policy policy);
    void showToast(String text);
    void showLoadingCircle();
    void hideLoadingCircle();
    void startHistoryPolicy();
}
