/*
 * Receives the loaded wallet whole and, separately, the owner's name and the balance string as the
 * server sent them.
 */
package com.belvavan.owner.owner.home.mine.wallet;

import com.belvavan.owner.owner.base.MainView;
import com.belvavan.owner.owner.entity.MyWallet;

/**
 * 我的钱包 as MyWalletPresenter sees it.
 */
public interface MyWalletView extends MainView {
    void showBalance(String balance);

    void bindWallet(MyWallet wallet);

    void showUserName(String name);
}
