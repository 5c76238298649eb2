package com.belvavan.owner.owner.home.mine.message;

import com.belvavan.owner.owner.base.MainView;
import com.belvavan.owner.owner.entity.MessageCenter;
import com.belvavan.owner.owner.entity.MessageCenterDetailEntity;
import com.belvavan.owner.owner.view.XRecyclerView;

/**
 * The message list and the message detail, as MessageCenterPresenter sees them. Each screen
 * answers only what it shows; the rest does nothing.
 */
public interface MessageCenterView extends MainView {
    /**
     * The list the messages go into; null on a screen without one.
     */
    XRecyclerView getRecyclerView();

    default void onLoadComplete() {
    }

    default void onUnreadCount(int count) {
    }

    default void onMessageClicked(MessageCenter.ResultBean bean) {
    }

    default void showEmptyView() {
    }

    default void hideEmptyView() {
    }

    default void onDetailLoaded(MessageCenterDetailEntity entity) {
    }

    default void showMessageCenter(MessageCenter.ResultBean bean) {
    }

    default void showLoading4() {
    }

    default void hideLoading4() {
    }

    default void showDetail(MessageCenterDetailEntity detail) {
    }

    default void dismissDialog() {
    }

    default void finishWithResult(int state) {
    }
}
