/*
 * Sends an insured driver's details and two ID photos as a file post, either to add a driver or to
 * update one. postDriver and putDriver build the same field map through driver() and differ only
 * in the URL, where the update names the driver id in the path. Both hand the reply to reply(),
 * which parses it as SendNoResult.
 */
package com.belvavan.owner.model.remote.guarantee;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.belvavan.owner.constants.ApiUrl;
import com.belvavan.owner.entity.SendNoResult;
import java.io.File;
import com.belvavan.owner.model.remote.ApplicantDetailModelAble;
import com.belvavan.owner.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

/**
 * 被保人信息: adds an insured driver or changes one, with the photos of the front and the back of
 * the ID card (paths of local files).
 */
public class ApplicantDetailModel implements ApplicantDetailModelAble {

    @Override
    public void postDriver(Context context, String ownerId, String name, String phone, String identity,
                           String cardFront, String cardBack, Handler handler) {
        String url = ApiUrl.BASE_API_URL_V1 + "/insurance/addInsured";
        HttpUtils.sendFilePost(url, driver(ownerId, name, phone, identity, cardFront, cardBack), reply(SendNoResult.class, handler));
    }

    @Override
    public void putDriver(Context context, String ownerId, String name, String phone, String identity,
                          String driverId, String cardFront, String cardBack, Handler handler) {
        // driverId is appended to the path as it is, so a null id would make the URL end in
        // "null".
        String url = ApiUrl.BASE_API_URL_V1 + "/insurance/updateInsured/" + driverId;
        HttpUtils.sendFilePost(url, driver(ownerId, name, phone, identity, cardFront, cardBack), reply(SendNoResult.class, handler));
    }

    /**
     * The photos are wrapped as File objects while the text fields stay strings, which is why the
     * map's values are typed Object.
     */
    private static Map<String, Object> driver(String ownerId, String name, String phone, String identity,
                                              String cardFront, String cardBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("ownerid", ownerId);
        map.put("name", name);
        map.put("phone", phone);
        map.put("identity", identity);
        // new File throws NullPointerException on a null path, so both photo paths are required
        // even for an update; whether the file exists is not checked here.
        map.put("obverseSideIdentity", new File(cardFront));
        map.put("reverseSideIdentity", new File(cardBack));
        return map;
    }

    /**
     * Hands the reply to the handler: 101 with the parsed entity, 102 when the request failed.
     */
    private static Callback.CommonCallback<String> reply(final Class<?> type, final Handler handler) {
        return new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Message message = new Message();
                message.what = 101;
                // The type argument lets one callback serve any entity; both callers here pass
                // SendNoResult.
                message.obj = new Gson().fromJson(s, type);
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
        };
    }
}
