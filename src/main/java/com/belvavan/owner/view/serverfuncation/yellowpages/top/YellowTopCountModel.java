/*
 * Sends a GET to the yellowpages queryTopCount endpoint with the person id and with the type as
 * "state", and hands the raw response string to the caller's callback unchanged.
 */
package com.belvavan.owner.view.serverfuncation.yellowpages.top;

import android.content.Context;

import com.belvavan.owner.constants.ApiUrl;
import com.belvavan.owner.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class YellowTopCountModel implements YellowTopCountModelAble {
    @Override
    public void toTopCount(Context context, String personal_id, String type, Callback.CommonCallback callback) {
        String url = ApiUrl.BASE_API_V1_REST + "/public/v1/yellowpages/queryTopCount";
        Map<String, String> map = new HashMap<>();
        map.put("personid", personal_id);
        map.put("state", type);
        HttpUtils.sendGet(url, map, callback);
    }
}
