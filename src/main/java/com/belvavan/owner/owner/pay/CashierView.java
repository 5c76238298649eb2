package com.belvavan.owner.owner.pay;

import com.belvavan.owner.owner.base.MainView;
import com.belvavan.owner.owner.entity.AllinpayEntity;
import com.belvavan.owner.owner.entity.Beauty;
import com.belvavan.owner.owner.entity.YellowTopCount;

/**
 * 收银台 as CashierPresenter and the pay helpers see it.
 */
public interface CashierView extends MainView {
    /**
     * No pay password is set yet: offer to set one.
     */
    void showPasswordSetDialog();

    /**
     * A pay password is set: ask for it to pay from the balance.
     */
    void onWalletClick();

    /**
     * The pay password was right: pay from the balance now.
     */
    void refreshPayInfo(boolean canPay);

    /**
     * The order was created for Alipay: start it.
     */
    void showBeautyPayment(Beauty.ResultBean result, String orderId);

    /**
     * The order is not paid on our server yet: ask the pay channel about its trade.
     */
    void queryPayResult(String tradeNo, String extra1, String extra2);

    void finishWithResult();

    /**
     * The order was created for a pay SDK: start it with these parameters.
     */
    void openPaySdk(String payParamsJson);

    void onPaySuccess();

    /**
     * The order was created for the Allinpay quick payment: start it.
     */
    void startAllinpayPay(AllinpayEntity allEntity);

    /**
     * The yellow-page entry may be pinned: pay with the pay type chosen.
     */
    void dispatchPayType(YellowTopCount yellowTopCount);

    void finishAfterPay();
}
