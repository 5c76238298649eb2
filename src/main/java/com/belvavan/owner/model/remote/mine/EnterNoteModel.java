/*
 * Submits a bank card record for a person and forwards the server's reply to a Handler.
 * setBankCard stores the context and hands every field to setBankIdCard, which targets a path
 * ending in the person's id and posts six card and holder values. A parsed SendNoResult is posted
 * as message 101, and any request error posts 102 with obj left null.
 */
package com.belvavan.owner.model.remote.mine;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.belvavan.owner.constants.ApiUrl;
import com.belvavan.owner.entity.SendNoResult;
import com.belvavan.owner.model.remote.EnterNoteModelAble;
import com.belvavan.owner.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class EnterNoteModel implements EnterNoteModelAble {
    private Context context;
    @Override
    public void setBankCard(Context context, String personalid, String bankName, String cardType, String cardNum, String idCard, String phone, String name, Handler handler) {
        this.context = context;
        setBankIdCard(personalid, bankName, cardType, cardNum, idCard, phone, name, handler);
    }

    /**
     * In the parameter list phone comes before name, but both are placed in the map by key, so the
     * order matters only to callers.
     */
    private void setBankIdCard(String personalid, String bankName, String cardType, String cardNum, String idCard, String phone, String name, final Handler handler) {
        String url = ApiUrl.BASE_API_URL_V1 + "/mine/bankcardinfos/" + personalid;
        Map<String, String> map = new HashMap<>();
        map.put("bankName", bankName);
        map.put("cardType", cardType);
        map.put("cardNum", cardNum);
        // Keys on the request differ from the Java names: idCard is sent as idNumber and phone as
        // phoneNumber.
        map.put("idNumber", idCard);
        map.put("name", name);
        map.put("phoneNumber", phone);
        HttpUtils.sendPost(url, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Message msg = new Message();
                msg.what = 101;
                // The Message is created before parsing here. A Gson exception on a malformed body
                // therefore escapes after the Message exists but before sendMessage, and no 101 is
                // delivered.
                msg.obj = new Gson().fromJson(result, SendNoResult.class);
                handler.sendMessage(msg);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Message msg = new Message();
                msg.what = 102;
                handler.sendMessage(msg);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
