/*
 * Requests the wallet's cards with the stored owner id and token, builds a selection adapter that
 * is given bankNum so it can mark the current card, and sets that adapter on the view's list. A
 * tapped card reaches onBankSelected only while a view is attached. An empty list is handed to the
 * adapter like any other list.
 */
package com.belvavan.owner.owner.home.mine.wallet.withdrawcash.banklist;

import com.belvavan.owner.base.BaseApplication;
import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.owner.adapter.WithdrawBanklistAdapter;
import com.belvavan.owner.owner.constants.ApiConstants;
import com.belvavan.owner.owner.entity.BankResult;
import com.belvavan.owner.owner.http.HttpClient;
import com.belvavan.owner.owner.http.ViewCallback;
import com.belvavan.owner.owner.utils.UserUtils;

/**
 * The wallet's cards to withdraw to, with the card chosen so far (bankNum) checked.
 */
public class BankListPresenter extends BasePresenter<BankListView> {

    public void getBankList(String walletId, String bankNum) {
        HttpClient.getInstance().url(ApiConstants.BASE_URL + "/mine/czmine/bankList")
                .addParam("ownerid", UserUtils.getUserId(BaseApplication.getInstance()))
                .addParam("token", UserUtils.getToken(BaseApplication.getInstance()))
                .addParam("walletid", walletId)
                .build().execute(new ViewCallback<BankResult>(this) {
            @Override
            protected void onAccepted(BankResult cards) {
                // bankNum is read inside the callback, so it has to stay effectively final;
                // reassigning it in this method would not compile.
                WithdrawBanklistAdapter adapter = new WithdrawBanklistAdapter(cards.getResult(), bankNum);
                adapter.setListener(new WithdrawBanklistAdapter.OnBankClickListener() {
                    @Override
                    public void onBankClick(BankResult.ResultBean item) {
                        if (isViewAttached()) {
                            getView().onBankSelected(item);
                        }
                    }
                });
                // A new adapter replaces the list's adapter on each accepted load.
                getView().getBanklist().setAdapter(adapter);
            }
        });
    }
}
