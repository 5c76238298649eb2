/*
 * Wraps the transfer requests, each built by request on the shared base path with the login token.
 * The owner id is added per call: from the argument in most methods, from the stored login in
 * loadTransferUser. The view runs the steps: loadTransferPeople lists earlier payees, and tapping
 * one reaches toTransferMoney. checkTransferPhone accepts a typed phone through
 * navigateToTransferMoney, loadTransferUser shows the payee, checkPayPassword answers
 * onPayPasswordChecked, and only then should transfer be called. Each callback reaches the view
 * only on an accepted reply.
 */
package com.belvavan.owner.owner.home.mine.wallet.transfer;

import com.belvavan.owner.base.BaseApplication;
import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.owner.adapter.TransferAdapter;
import com.belvavan.owner.owner.constants.ApiConstants;
import com.belvavan.owner.owner.entity.BaseEntity;
import com.belvavan.owner.owner.entity.TransferEntity;
import com.belvavan.owner.owner.entity.TransferListEntity;
import com.belvavan.owner.owner.http.HttpClient;
import com.belvavan.owner.owner.http.ViewCallback;
import com.belvavan.owner.owner.utils.UserUtils;

/**
 * Transferring money from the wallet to another user: who was paid before, whose phone to pay,
 * the pay password, then the transfer itself.
 */
public class TransferPresenter extends BasePresenter<TransferView> {
    private static final String URL = ApiConstants.BASE_URL + "/mine/czmine/";

    /**
     * Only the token is added here, because each caller adds the owner id itself.
     */
    private static HttpClient.Request request(String path) {
        return HttpClient.getInstance().url(URL + path)
                .addParam("token", UserUtils.getToken(BaseApplication.getInstance()));
    }

    public void loadTransferPeople(String userId) {
        request("transferList").addParam("ownerid", userId)
                .build().execute(new ViewCallback<TransferListEntity>(this) {
            @Override
            protected void onAccepted(TransferListEntity people) {
                // With no earlier payees the list is hidden and no adapter is set.
                if (people.getResult().isEmpty()) {
                    getView().hideRecycleLayout();
                    return;
                }
                TransferAdapter adapter = new TransferAdapter(people.getResult());
                adapter.setListener(new TransferAdapter.OnPhoneClickListener() {
                    @Override
                    public void onPhoneClick(String tel) {
                        // Guards against a tap that arrives after the screen has gone.
                        if (isViewAttached()) {
                            getView().toTransferMoney(tel);
                        }
                    }
                });
                getView().getRecyclerView().setAdapter(adapter);
                getView().showRecycleLayout();
            }
        });
    }

    /**
     * Takes phone before userId, the reverse of the other methods here; swapping them would send
     * the phone as the owner id.
     */
    public void checkTransferPhone(String phone, String userId) {
        request("checkTransferPhone").addParam("ownerid", userId).addParam("phone", phone)
                .build().execute(new ViewCallback<BaseEntity>(this) {
            @Override
            protected void onAccepted(BaseEntity result) {
                getView().navigateToTransferMoney();
            }
        });
    }

    /**
     * The owner id here comes from the stored login, not from an argument.
     */
    public void loadTransferUser(String phone) {
        request("transferUser").addParam("ownerid", UserUtils.getUserId(BaseApplication.getInstance()))
                .addParam("phone", phone)
                .build().execute(new ViewCallback<TransferEntity>(this) {
            @Override
            protected void onAccepted(TransferEntity user) {
                // Only the data part of the reply reaches the view.
                getView().showTransferUser(user.getResult().getData());
            }
        });
    }

    public void checkPayPassword(String userId, String password) {
        request("checkPayPwd").addParam("ownerid", userId).addParam("paypwd", password)
                .build().execute(new ViewCallback<BaseEntity>(this) {
            @Override
            protected void onAccepted(BaseEntity result) {
                getView().onPayPasswordChecked();
            }
        });
    }

    /**
     * The server takes it only right after the pay password was checked.
     */
    public void transfer(String userId, String phone, String money, String remark) {
        // money and remark are sent as strings just as given; this code checks neither their range
        // nor their format.
        request("transfer").addParam("ownerid", userId).addParam("phone", phone).addParam("money", money)
                .addParam("remark", remark)
                .build().execute(new ViewCallback<BaseEntity>(this) {
            @Override
            protected void onAccepted(BaseEntity result) {
                getView().showToast("转账成功");
                getView().onTransferSuccess();
            }
        });
    }
}
