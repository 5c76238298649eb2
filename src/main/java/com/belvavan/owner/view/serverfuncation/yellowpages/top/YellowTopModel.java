/*
 * Sends the pin request as an HTTP PUT to the topyellowpages endpoint, passing every argument
 * except the context as a string value, and hands the reply to the callback.
 */
package com.belvavan.owner.view.serverfuncation.yellowpages.top;

import android.content.Context;

import com.belvavan.owner.constants.ApiUrl;
import com.belvavan.owner.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class YellowTopModel implements YellowTopModelAble {
    @Override
    public void toTop(Context context, String personid, String personalType, String money, String term, String paymentType, String state, Callback.CommonCallback callback) {
        String url = ApiUrl.BASE_API_V1_REST + "/public/v1/yellowpages/topyellowpages";
        Map<String, String> map = new HashMap<>();
        map.put("personid", personid);
        map.put("personalType", personalType);
        map.put("money", money);
        // The term argument is sent under the "days" key.
        map.put("days", term);
        map.put("paymentType", paymentType);
        map.put("state", state);
        HttpUtils.sendPut(url, map, callback);
    }
}
