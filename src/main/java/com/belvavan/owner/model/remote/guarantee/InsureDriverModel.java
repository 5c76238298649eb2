package com.belvavan.owner.model.remote.guarantee;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.belvavan.owner.constants.ApiUrl;
import com.belvavan.owner.entity.PolicyHolder;
import com.belvavan.owner.entity.SendNoResult;
import com.belvavan.owner.model.remote.InsureDriverModelAble;
import com.belvavan.owner.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

/**
 * 投保: the policy holder (the owner) and the policy made once the premium is paid.
 */
public class InsureDriverModel implements InsureDriverModelAble {

    @Override
    public void getPolicyHolder(Context context, String ownerId, Handler handler) {
        String url = ApiUrl.BASE_API_URL_V1 + "/insurance/policyHolder/" + ownerId;
        HttpUtils.sendGet(url, new HashMap<String, String>(), reply(PolicyHolder.class, handler));
    }

    /**
     * insureDriver holds one driver id or several joined by "|"; meal is the term ("3月", "1年");
     * money the premium paid in fen.
     */
    @Override
    public void generatePolicyAble(Context context, String ownerId, String insureDriver, String meal,
                                   String insuranceTypeId, String money, String effectiveDate, Handler handler) {
        String url = ApiUrl.BASE_API_URL_V1 + "/insurance/generatePolicy";
        Map<String, String> map = new HashMap<>();
        map.put("ownerid", ownerId);
        map.put("insureDriver", insureDriver);
        map.put("meal", meal);
        map.put("insuranceTypeID", insuranceTypeId);
        map.put("money", money);
        map.put("effectiveDate", effectiveDate);
        HttpUtils.sendPost(url, map, reply(SendNoResult.class, handler));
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
