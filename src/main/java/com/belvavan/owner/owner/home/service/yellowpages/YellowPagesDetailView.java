package com.belvavan.owner.owner.home.service.yellowpages;

/**
 * What the list's menu (NoticeDialogHelper) asks of the screen.
 */
public interface YellowPagesDetailView {
    /**
     * 置顶.
     */
    void onTopClick();

    /**
     * 发布信息.
     */
    void onPublishClick();

    /**
     * 刷新: the owner's own entry.
     */
    void loadFeaturedList();

    /**
     * 客服热线.
     */
    void callHotline();
}
