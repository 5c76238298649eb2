package com.belvavan.owner.owner.home.mine.wallet.transfer;

import android.support.v7.widget.RecyclerView;

import com.belvavan.owner.owner.base.MainView;
import com.belvavan.owner.owner.entity.TransferEntity;

/**
 * The three transfer steps as TransferPresenter sees them. Each step answers the callbacks of its
 * own requests; the others do nothing there.
 */
public interface TransferView extends MainView {
    /**
     * The list of people transferred to before (the first step), null on the other steps.
     */
    RecyclerView getRecyclerView();

    /**
     * The transfer went through.
     */
    default void onTransferSuccess() {
    }

    /**
     * The user the money goes to.
     */
    default void showTransferUser(TransferEntity.ResultBean.DataBean dataBean) {
    }

    /**
     * Nobody was transferred to before.
     */
    default void hideRecycleLayout() {
    }

    default void showRecycleLayout() {
    }

    /**
     * A person of the list was picked.
     */
    default void toTransferMoney(String phone) {
    }

    /**
     * The pay password was right.
     */
    default void onPayPasswordChecked() {
    }

    /**
     * The phone typed belongs to a user who can be paid.
     */
    default void navigateToTransferMoney() {
    }
}
