/*
 * Declares the callbacks PolicyHistoryActivity implements: sendMessage receives a fetched Policy
 * for the list, plus toast and loading-dialog hooks.
 */
package com.belvavan.owner.view.serverfuncation.guarantee;

import com.belvavan.owner.entity.Policy;

public interface PolicyHistoryActivityAble {
    // 开始历史保单

    public void startHistoryPolicy();
    //展示数据
    public void sendMessage(Policy policy);

    //弹出toast
    public void showToast(String text);
    //显示加载进度条
    public void showLoadingCircle();
    //隐藏加载进度条
    public void hideLoadingCircle();
}
