/*
 * Sends the car-location query as a GET to the getLocation path under ApiUrl.BASE_API_V1_MESSAGE,
 * passing member_id, member_type and carNum in a map and handing the caller's callback straight to
 * HttpUtils.sendGet.
 */
package com.belvavan.owner.view.mine.map;

import android.content.Context;

import com.belvavan.owner.constants.ApiUrl;
import com.belvavan.owner.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class MapModel implements MapModelAble {
    @Override
    public void getCarLocation(Context context, String member_id, String member_type, String carNum, Callback.CommonCallback callback) {
        String url = ApiUrl.BASE_API_V1_MESSAGE + "/getLocation";
        Map<String,String> map = new HashMap<>();
        map.put("member_id",member_id);
        map.put("member_type",member_type);
        map.put("carNum",carNum);
        HttpUtils.sendGet(url, map , callback);
    }
}
