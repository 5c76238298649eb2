package com.belvavan.owner.owner.home.service.yellowpages;

import com.belvavan.owner.owner.base.MainView;
import com.belvavan.owner.owner.entity.YellowPages;
import com.belvavan.owner.owner.entity.YellowPagesListEntity;
import com.belvavan.owner.owner.entity.YellowTopCount;
import com.belvavan.owner.owner.view.XRecyclerView;

/**
 * 精品专线 as its presenters see it.
 */
public interface YellowPagesView extends MainView {
    XRecyclerView getListView();

    void showDetail(YellowPagesListEntity.ResultBean.DataBean data);

    /**
     * The state of the owner's own entry (YellowPageStateEntity names them).
     */
    void setStatus(String status);

    void showReviewingDialog();

    void showRejectedDialog();

    void showOfflineDialog();

    void showPages(YellowPages resourcePages);

    void hidePages(YellowPages resourcePages);

    void handleTopCount(YellowTopCount count);

    void showEmptyView();

    void hideEmptyView();

    /**
     * The menu's 刷新, once the entry's state is known.
     */
    void onPublishAction();

    void openEditPage();
}
