/*
 * Posts a phone number, or a number with the typed code, to the server and turns the JSON reply
 * into a handler message. Both requests share one callback class that differs only in the code it
 * sends on success, so the handler tells the two apart by what alone.
 */
package com.belvavan.owner.utils.function;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.belvavan.owner.constants.ApiUrl;
import com.belvavan.owner.entity.SendNoResult;
import com.belvavan.owner.utils.HttpUtils;

import org.xutils.common.Callback;

import java.util.HashMap;
import java.util.Map;

/**
 * 短信验证码: sends a code to a phone and checks the code the user typed, through the server. The
 * outcome goes to the handler: 401 the code was sent, 402 the code is right, 403 an error whose
 * text is under "detail" in the message's data.
 */
public class NoteCode {
    private final Handler handler;

    public NoteCode(Context context, Handler handler) {
        this.handler = handler;
    }

    public void sendNote(String phone) {
        Map<String, String> map = new HashMap<>();
        map.put("phoneNum", phone);
        HttpUtils.sendPost(ApiUrl.BASE_API_URL_V1 + "/universal/sendNote", map, new NoteCallback(401));
    }

    public void subNote(String phone, String note) {
        Map<String, String> map = new HashMap<>();
        map.put("phoneNum", phone);
        map.put("note", note);
        HttpUtils.sendPost(ApiUrl.BASE_API_URL_V1 + "/universal/verifyNote", map, new NoteCallback(402));
    }

    /**
     * Parses the reply as SendNoResult. Status "0" sends the success code given at construction;
     * any other status sends 403 with the server's message, and a failed request sends 403 with a
     * fixed network-error text.
     */
    private class NoteCallback implements Callback.CommonCallback<String> {
        private final int success;

        NoteCallback(int success) {
            this.success = success;
        }

        @Override
        public void onSuccess(String s) {
            SendNoResult sendNoResult = new Gson().fromJson(s, SendNoResult.class);
            if (sendNoResult.getStatus().equals("0")) {
                handler.sendEmptyMessage(success);
            } else {
                error(sendNoResult.getMessage());
            }
        }

        @Override
        public void onError(Throwable throwable, boolean b) {
            error("网络不给力，请检查网络设置");
        }

        /**
         * Cancelled or finished requests send nothing to the handler.
         */
        @Override
        public void onCancelled(CancelledException e) {
        }

        @Override
        public void onFinished() {
        }

        /**
         * obtainMessage(403) ties the message to this handler, so sendMessage delivers it there
         * with the text in its data bundle.
         */
        private void error(String detail) {
            Message message = handler.obtainMessage(403);
            Bundle data = new Bundle();
            data.putString("detail", detail);
            message.setData(data);
            handler.sendMessage(message);
        }
    }
}
