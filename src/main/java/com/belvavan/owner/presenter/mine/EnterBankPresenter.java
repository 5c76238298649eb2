/*
 * Looks up details for a typed card number and hands them to the card entry screen. sendAvadter
 * builds a query map with "key" and "cardnum", sends it through HttpUtils.sendGet, parses the body
 * with Gson into AvatarData and passes the result to sendAvatar without checking any status field.
 * Errors and cancellation do nothing, so the screen gets no callback on failure. No loading
 * indicator is shown.
 */
package com.belvavan.owner.presenter.mine;

import android.content.Context;

import com.google.gson.Gson;
import com.belvavan.owner.R;
import com.belvavan.owner.entity.AvatarData;
import com.belvavan.owner.utils.HttpUtils;
import com.belvavan.owner.view.mine.EnterBankActivityAble;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

/**
 * Looks up card information by card number with a GET to the path in R.string.avadtar_url on the
 * card lookup service (the setting belvavan.bankcard.api, by default the backend on this machine).
 */
public class EnterBankPresenter {
    private EnterBankActivityAble enterBankActivityAble;

    public EnterBankPresenter(EnterBankActivityAble enterBankActivityAble) {
        this.enterBankActivityAble = enterBankActivityAble;
    }

    public void sendAvadter(Context context, String cardid) {
        // When belvavan.bankcard.api is unset, the general belvavan.api setting is tried before
        // the built-in default. The path resource is appended directly, with no separator added.
        String url = System.getProperty("belvavan.bankcard.api", System.getProperty("belvavan.api", "http://127.0.0.1:8080")) + context.getResources().getString(R.string.avadtar_url);
        Map<String, String> map = new HashMap<>();
        map.put("key", "YOUR_API_KEY");
        map.put("cardnum", cardid);
        HttpUtils.sendGet(url, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // Invalid JSON makes Gson throw here, and sendAvatar is then not called.
                AvatarData avatarData = new Gson().fromJson(s, AvatarData.class);
                enterBankActivityAble.sendAvatar(avatarData);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {

            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
