package com.belvavan.owner.owner.home.mine.wallet.paypsd;

import com.belvavan.owner.owner.base.MainView;

/**
 * The pay password screens as PayPresenter sees them.
 */
public interface PayView extends MainView {
    /**
     * A first pay password was set.
     */
    void onSuccess();

    /**
     * A forgotten pay password was replaced.
     */
    void onComplete();
}
