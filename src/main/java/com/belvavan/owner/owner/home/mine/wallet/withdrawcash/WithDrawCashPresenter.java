/*
 * Wraps the withdrawal requests, each built by request with the login token on the shared base
 * path. The view runs them in order. loadBankCards picks the card, requestWithdrawRate shows the
 * fee for an amount, and verifyPayPassword checks the password and hands the password and amount
 * back through submitWithdraw. withdraw then sends them with the card number. The amount travels
 * as the same string through the fee and password steps, so the view does not need to keep its own
 * copy.
 */
package com.belvavan.owner.owner.home.mine.wallet.withdrawcash;

import com.belvavan.owner.base.BaseApplication;
import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.owner.constants.ApiConstants;
import com.belvavan.owner.owner.entity.BankResult;
import com.belvavan.owner.owner.entity.BaseEntity;
import com.belvavan.owner.owner.entity.WithDrawRate;
import com.belvavan.owner.owner.http.HttpClient;
import com.belvavan.owner.owner.http.ViewCallback;
import com.belvavan.owner.owner.utils.UserUtils;

/**
 * Withdrawing from the wallet's balance to a bound card: the card, the fee, the pay password, then
 * the withdrawal. The balance pays the amount and the fee.
 */
public class WithDrawCashPresenter extends BasePresenter<WithDrawCashView> {
    private static final String URL = ApiConstants.BASE_URL + "/mine/czmine/";

    private static HttpClient.Request request(String path) {
        return HttpClient.getInstance().url(URL + path)
                .addParam("token", UserUtils.getToken(BaseApplication.getInstance()));
    }

    /**
     * An empty card list reaches the view as null, so the view has a single case to test for no
     * bound card.
     */
    public void loadBankCards(String walletId) {
        request("bankList").addParam("ownerid", UserUtils.getUserId(BaseApplication.getInstance()))
                .addParam("walletid", walletId)
                .build().execute(new ViewCallback<BankResult>(this) {
            @Override
            protected void onAccepted(BankResult cards) {
                getView().showBankCard(cards.getResult().isEmpty() ? null : cards);
            }
        });
    }

    /**
     * type "0": a withdrawal from the wallet's balance.
     */
    public void requestWithdrawRate(String userId, final String money, String type, String cardNum) {
        // money is final and is echoed back with the fee, so the view shows the fee beside the
        // amount it was worked out for.
        request("withdrawRate").addParam("ownerid", userId).addParam("money", money).addParam("type", type)
                .addParam("cardnum", cardNum)
                .build().execute(new ViewCallback<WithDrawRate>(this) {
            @Override
            protected void onAccepted(WithDrawRate rate) {
                getView().showWithdrawFee(rate, money);
            }
        });
    }

    /**
     * total is the amount plus the fee, money the amount that reaches the card.
     */
    public void verifyPayPassword(String userId, final String password, String total, final String money) {
        // password and money are carried into the reply so the view can submit the withdrawal
        // without asking for them again.
        request("checkPayPwd").addParam("ownerid", userId).addParam("paypwd", password)
                .build().execute(new ViewCallback<BaseEntity>(this) {
            @Override
            protected void onAccepted(BaseEntity result) {
                getView().submitWithdraw(password, money);
            }
        });
    }

    /**
     * The pay password is sent once more with the withdrawal itself.
     */
    public void withdraw(String userId, String cardNum, String money, String password) {
        request("withdraw").addParam("ownerid", userId).addParam("cardnum", cardNum).addParam("money", money)
                .addParam("paypwd", password)
                .build().execute(new ViewCallback<BaseEntity>(this) {
            @Override
            protected void onAccepted(BaseEntity result) {
                // The toast shows the server's own message, not a fixed text.
                getView().showToast(result.getMessage());
                getView().finishWithResult();
            }
        });
    }
}
