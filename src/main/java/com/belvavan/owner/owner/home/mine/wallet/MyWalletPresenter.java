package com.belvavan.owner.owner.home.mine.wallet;

import android.content.Context;

import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.owner.constants.ApiConstants;
import com.belvavan.owner.owner.constants.AppConstants;
import com.belvavan.owner.owner.entity.MyWallet;
import com.belvavan.owner.owner.http.HttpClient;
import com.belvavan.owner.owner.http.ViewCallback;
import com.belvavan.owner.owner.utils.UserUtils;

/**
 * Loads the signed-in owner's wallet: its balance, id, number of bound cards and the owner's real
 * name, which the bank card screens fill in for the holder.
 */
public class MyWalletPresenter extends BasePresenter<MyWalletView> {

    public void loadWallet(Context context, String userId) {
        HttpClient.getInstance().url(ApiConstants.BASE_URL + "/mine/czmine/wallet")
                .addParam("ownerid", userId).addParam("token", UserUtils.getToken(context))
                .build().execute(new ViewCallback<MyWallet>(this) {
            @Override
            protected void onAccepted(MyWallet wallet) {
                AppConstants.realName = wallet.getResult().getName();
                AppConstants.accountName = wallet.getResult().getName();
                getView().bindWallet(wallet);
                getView().showUserName(wallet.getResult().getName());
                getView().showBalance(wallet.getResult().getBalance());
            }
        });
    }
}
