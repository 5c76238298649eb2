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
 * Looks up card information by card number with a GET to the URL in R.string.avadtar_url.
 */
public class EnterBankPresenter {
    private EnterBankActivityAble enterBankActivityAble;

    public EnterBankPresenter(EnterBankActivityAble enterBankActivityAble) {
        this.enterBankActivityAble = enterBankActivityAble;
    }

    public void sendAvadter(Context context, String cardid) {
        String url = context.getResources().getString(R.string.avadtar_url);
        Map<String, String> map = new HashMap<>();
        map.put("key", "YOUR_API_KEY");
        map.put("cardnum", cardid);
        // Only success reaches the view, with the response parsed as AvatarData. Error and
        // cancellation are ignored, so on failure the view gets nothing.
        HttpUtils.sendGet(url, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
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
