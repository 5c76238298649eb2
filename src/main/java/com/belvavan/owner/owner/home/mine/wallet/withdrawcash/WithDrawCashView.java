package com.belvavan.owner.owner.home.mine.wallet.withdrawcash;

import com.belvavan.owner.owner.base.MainView;
import com.belvavan.owner.owner.entity.BankResult;
import com.belvavan.owner.owner.entity.WithDrawRate;

/**
 * 提现 as WithDrawCashPresenter sees it.
 */
public interface WithDrawCashView extends MainView {
    /**
     * The wallet's cards; null when none is bound.
     */
    void showBankCard(BankResult bankResult);

    void finishWithResult();

    /**
     * The pay password was right: withdraw the money.
     */
    void submitWithdraw(String password, String money);

    /**
     * The fee of withdrawing the money, to be confirmed.
     */
    void showWithdrawFee(WithDrawRate withDrawRate, String money);
}
