/*
 * Loads the cards bound to a wallet into the view's list, where a tapped card opens the unbind
 * screen, and checks the pay password that the unbind step asks for. Both requests send the
 * owner's token. The card list reads the owner id from the given context, while the password check
 * takes it as an argument. An empty card list shows the empty view and builds no adapter.
 */
package com.belvavan.owner.owner.home.mine.wallet.bank;

import android.content.Context;

import com.belvavan.owner.base.BaseApplication;
import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.owner.adapter.BanklistAdapter;
import com.belvavan.owner.owner.constants.ApiConstants;
import com.belvavan.owner.owner.entity.BankResult;
import com.belvavan.owner.owner.entity.BaseEntity;
import com.belvavan.owner.owner.http.HttpClient;
import com.belvavan.owner.owner.http.ViewCallback;
import com.belvavan.owner.owner.utils.UserUtils;

/**
 * The cards bound to a wallet, and the pay password check before one is unbound.
 */
public class BankPresenter extends BasePresenter<BankView> {

    public void loadBankCards(Context context, String walletId) {
        HttpClient.getInstance().url(ApiConstants.BASE_URL + "/mine/czmine/bankList")
                .addParam("ownerid", UserUtils.getUserId(context)).addParam("token", UserUtils.getToken(context))
                .addParam("walletid", walletId)
                .build().execute(new ViewCallback<BankResult>(this) {
            @Override
            protected void onAccepted(BankResult cards) {
                // Returns before any adapter is made, so setAdapter is not called for an empty
                // list.
                if (cards.getResult().isEmpty()) {
                    getView().showEmptyView();
                    return;
                }
                BanklistAdapter adapter = new BanklistAdapter(cards.getResult());
                adapter.setOnItemClickListener(new BanklistAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BankResult.ResultBean resultBean) {
                        // The tap can come long after the reply, when the screen may be gone;
                        // getView is used only while a view is attached.
                        if (isViewAttached()) {
                            getView().openUnbindBank(resultBean);
                        }
                    }
                });
                // A new adapter is built on each accepted load rather than an old one being
                // updated.
                getView().getRecyclerView().setAdapter(adapter);
                getView().showListView();
            }
        });
    }

    /**
     * Reads the token through the application instance rather than a passed context, so no context
     * is needed here.
     */
    public void checkPayPassword(String userId, String password) {
        HttpClient.getInstance().url(ApiConstants.BASE_URL + "/mine/czmine/checkPayPwd")
                .addParam("ownerid", userId).addParam("token", UserUtils.getToken(BaseApplication.getInstance()))
                .addParam("paypwd", password)
                .build().execute(new ViewCallback<BaseEntity>(this) {
            @Override
            protected void onAccepted(BaseEntity result) {
                // Only an accepted check reaches the view; a refused one goes to the callback's
                // refusal handling, and onConfirm is not called.
                getView().onConfirm();
            }
        });
    }
}
