/*
 * Wraps the five add-card requests. Each is built by request with the same base path, owner id and
 * token, and each answers the view with the call that moves to the next step. The view drives the
 * order: checkBankCard, sendCode, then checkCode. Its success hands the phone back through
 * submitBankInfo so the view calls checkBankCardPhone, whose success calls bindBankCard on the
 * view, which then calls bindBankCard here. No state is kept between the calls, so the view must
 * send the same name, ID number and card number to each one.
 */
package com.belvavan.owner.owner.home.mine.wallet.bank.addbank;

import com.belvavan.owner.base.BaseApplication;
import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.owner.constants.ApiConstants;
import com.belvavan.owner.owner.entity.BaseEntity;
import com.belvavan.owner.owner.http.HttpClient;
import com.belvavan.owner.owner.http.ViewCallback;
import com.belvavan.owner.owner.utils.UserUtils;

/**
 * Adding a bank card: the holder, ID number and card are checked, the bank's phone is verified by
 * SMS code and checked against the card, then the card is bound to the wallet.
 */
public class BankCardPresenter extends BasePresenter<BankCardView> {
    /**
     * Each request path is appended to this prefix; checkBankCard, for example, becomes
     * BASE_URL/mine/czmine/checkBankCard.
     */
    private static final String URL = ApiConstants.BASE_URL + "/mine/czmine/";

    /**
     * Reads the owner id and token from the application when each request is built, so a new login
     * is picked up.
     */
    private static HttpClient.Request request(String path) {
        return HttpClient.getInstance().url(URL + path)
                .addParam("ownerid", UserUtils.getUserId(BaseApplication.getInstance()))
                .addParam("token", UserUtils.getToken(BaseApplication.getInstance()));
    }

    /**
     * Step one: on success the view moves to the phone step through navigateToNext, the same call
     * used after binding.
     */
    public void checkBankCard(String name, String idNumber, String cardNum) {
        request("checkBankCard").addParam("name", name).addParam("idcard", idNumber).addParam("cardnum", cardNum)
                .build().execute(new ViewCallback<BaseEntity>(this) {
            @Override
            protected void onAccepted(BaseEntity result) {
                getView().navigateToNext();
            }
        });
    }

    public void sendCode(String phone) {
        request("sendBankCode").addParam("phone", phone)
                .build().execute(new ViewCallback<BaseEntity>(this) {
            @Override
            protected void onAccepted(BaseEntity result) {
                getView().startCodeTimer();
            }
        });
    }

    /**
     * phone is final so the accepted reply can pass the verified number straight back to the view.
     */
    public void checkCode(final String phone, String code) {
        request("checkBankCode").addParam("phone", phone).addParam("code", code)
                .build().execute(new ViewCallback<BaseEntity>(this) {
            @Override
            protected void onAccepted(BaseEntity result) {
                getView().submitBankInfo(phone);
            }
        });
    }

    public void checkBankCardPhone(String name, String idNumber, String cardNum, String phone) {
        request("checkBankCardPhone").addParam("name", name).addParam("idcard", idNumber)
                .addParam("cardnum", cardNum).addParam("phone", phone)
                .build().execute(new ViewCallback<BaseEntity>(this) {
            @Override
            protected void onAccepted(BaseEntity result) {
                getView().bindBankCard();
            }
        });
    }

    /**
     * bankCardName is the bank, bankName its branch (开户支行), bankAddress the branch's region.
     */
    public void bindBankCard(String walletId, String name, String idNumber, String cardNum, String phone,
                             String bankCardName, String bankAddress, String bankName) {
        // The arguments cross over: bankCardName goes out as bankname and bankName as branchname,
        // so swapping them at the call site would send the branch as the bank.
        request("bindBankCard").addParam("walletid", walletId).addParam("name", name).addParam("idcard", idNumber)
                .addParam("cardnum", cardNum).addParam("phone", phone).addParam("bankname", bankCardName)
                .addParam("bankaddress", bankAddress).addParam("branchname", bankName)
                .build().execute(new ViewCallback<BaseEntity>(this) {
            @Override
            protected void onAccepted(BaseEntity result) {
                getView().navigateToNext();
            }
        });
    }
}
