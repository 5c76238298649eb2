package com.belvavan.owner.owner.home.mine.payment.paymentwithdraw;

import com.belvavan.owner.base.BaseApplication;
import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.owner.constants.ApiConstants;
import com.belvavan.owner.owner.entity.BankResult;
import com.belvavan.owner.owner.entity.BaseEntity;
import com.belvavan.owner.owner.http.HttpClient;
import com.belvavan.owner.owner.http.ViewCallback;
import com.belvavan.owner.owner.utils.UserUtils;

/**
 * Withdrawing the money of advance-freight orders (one, or all of them) to a bound card, after
 * the pay password.
 */
public class PayMentWithDrawPresenter extends BasePresenter<PayMentWithDrawView> {

    private static HttpClient.Request request(String path) {
        return HttpClient.getInstance().url(ApiConstants.BASE_URL + path)
                .addParam("token", UserUtils.getToken(BaseApplication.getInstance()));
    }

    public void loadBankList(String walletId) {
        request("/mine/czmine/bankList").addParam("ownerid", UserUtils.getUserId(BaseApplication.getInstance()))
                .addParam("walletid", walletId)
                .build().execute(new ViewCallback<BankResult>(this) {
            @Override
            protected void onAccepted(BankResult cards) {
                getView().showBankResult(cards.getResult().isEmpty() ? null : cards);
            }
        });
    }

    public void verifyPayPassword(String userId, String password) {
        request("/mine/czmine/checkPayPwd").addParam("ownerid", userId).addParam("paypwd", password)
                .build().execute(new ViewCallback<BaseEntity>(this) {
            @Override
            protected void onAccepted(BaseEntity result) {
                getView().performWithdraw();
            }
        });
    }

    /**
     * type "0": the order orderId alone, "1": all orders (orderId empty). money is what reaches
     * the card, fee the fees kept. The server takes it only right after the pay password was
     * checked.
     */
    public void submitWithdraw(String userId, String cardNum, String money, String fee, String orderId, String type) {
        request("/mine/payment/withdraw").addParam("ownerid", userId).addParam("cardnum", cardNum)
                .addParam("money", money).addParam("fee", fee).addParam("orderid", orderId).addParam("type", type)
                .build().execute(new ViewCallback<BaseEntity>(this) {
            @Override
            protected void onAccepted(BaseEntity result) {
                getView().showToast(result.getMessage());
                getView().finishWithResult();
            }
        });
    }
}
