/*
 * Reads the wallet and submits balance operations, reporting both through a Handler.
 * getWalletMoney issues a GET with the personnel id in the path. getBalance sends personnelId,
 * amount, operationType and paymentType in a PUT to the payment endpoint. Both replies are parsed
 * into MyWallet and posted as 101, and both errors post 102 without a payload, so a Handler shared
 * by the two calls cannot tell from the message which request answered.
 */
package com.belvavan.owner.model.remote.mine;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.belvavan.owner.constants.ApiUrl;
import com.belvavan.owner.entity.MyWallet;
import com.belvavan.owner.model.remote.MyWalletModelAble;
import com.belvavan.owner.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class MyWalletModel implements MyWalletModelAble {
    private Context context;

    @Override
    public void getWalletMoney(Context context, String personalid, Handler handler) {
        this.context = context;
        getMoney(personalid, handler);
    }

    private void getMoney(String personalid, final Handler handler) {
        // e.g. personalid "4" gives BASE_API_URL_V1 + "/mine/wallet/4"; no parameters go in the
        // map.
        String url = ApiUrl.BASE_API_URL_V1 + "/mine/wallet/" + personalid;
        Map<String, String> map = new HashMap<>();
        HttpUtils.sendGet(url, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                MyWallet myWallet = new Gson().fromJson(s, MyWallet.class);
                Message message = new Message();
                message.what = 101;
                message.obj = myWallet;
                handler.sendMessage(message);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Message message = new Message();
                message.what = 102;
                handler.sendMessage(message);
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    @Override
    public void getBalance(Context context, String personnelId, String amount, String operationType,
                           String paymentType, Handler handler) {
        this.context = context;
        loadBalance(personnelId, amount, operationType, paymentType, handler);
    }

    private void loadBalance(String personnelId, String amount, String operationType, String paymentType,
                             final Handler handler) {
        // The path has no leading slash, so BASE_API_URL must end in one for the joined URL to be
        // well-formed.
        String url = ApiUrl.BASE_API_URL + "belvavan_app/rest/message/v1/messages/payment";
        Map<String, String> map = new HashMap<>();

        map.put("personnelId", personnelId);
        // amount is forwarded as the caller's string with no parsing or range check here, so its
        // format is entirely the caller's responsibility.
        map.put("amount", amount);
        map.put("operationType", operationType);
        map.put("paymentType", paymentType);

        HttpUtils.sendPut(url, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // The payment reply is read into the same MyWallet type as the balance query, so
                // the Handler's 101 branch sees one object shape for both.
                MyWallet myWallet = new Gson().fromJson(s, MyWallet.class);
                Message message = new Message();
                message.what = 101;
                message.obj = myWallet;
                handler.sendMessage(message);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Message message = new Message();
                message.what = 102;
                handler.sendMessage(message);
            }

            // Cancellation posts nothing to the Handler.
            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
