/*
 * Builds a route-matrix query URL from two free-text places and fetches it with a GET. It posts
 * the parsed DistanceInfo to the handler as what 101, or the error text as what 102.
 */
package com.belvavan.owner.model;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.belvavan.owner.entity.DistanceInfo;
import com.belvavan.owner.utils.HttpUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

/**
 * Looks up the route distance between two places through the Baidu route matrix service (its
 * address is the setting belvavan.baidu.api, by default the backend on this machine) and
 * reports the parsed result to the caller's handler.
 */
public class DistanceModel implements DistanceModelAble {
    public DistanceModel() {
    }

    @Override
    public void getAddress(Context context, String start, String stop, final Handler handler) {
        String url = null;
        try {
            // URLEncoder uses form encoding, so "Main St" becomes "Main+St" and each non-ASCII
            // character becomes its UTF-8 bytes as %XX escapes.
            String startCode = URLEncoder.encode(start,"UTF-8");
            String stopCode = URLEncoder.encode(stop,"UTF-8");
            // The base address falls back from belvavan.baidu.api to belvavan.api before the
            // built-in default; the whole query, including both places, lives in this URL.
            url = System.getProperty("belvavan.baidu.api", System.getProperty("belvavan.api", "http://127.0.0.1:8080")) + "/direction/v1/routematrix?output=json&origins="+startCode+"&destinations="+stopCode+"&ak=YOUR_BAIDU_MAP_AK";

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The map stays empty because every query parameter is already in the URL.
        Map<String,String> params=new HashMap<String, String>();
        HttpUtils.sendGet(url, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Gson gson=new Gson();
                DistanceInfo distanceInfo=gson.fromJson(s,DistanceInfo.class);
                Message message=new Message();
                message.what=101;
                message.obj=distanceInfo;
                handler.sendMessage(message);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Message message=new Message();
                message.what=102;
                message.obj=throwable.getMessage();
                handler.sendMessage(message);
            }

            // Cancellation posts nothing to the handler.
            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
