/*
 * Fetches an owner's insured persons by sending a GET to the insurance insureds endpoint with
 * ownerid as a query parameter; the raw reply goes to the caller's callback without parsing.
 */
package com.belvavan.owner.view.serverfuncation.guarantee.insured;

import android.content.Context;

import com.belvavan.owner.constants.ApiUrl;
import com.belvavan.owner.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class InsuredPersonModel implements InsuredPersonModelAble {
    @Override
    public void getInsuredPersonList(Context context, String ownerid, Callback.CommonCallback callback) {
        String url = ApiUrl.BASE_API_URL_V1+"/insurance/insureds";
        Map<String, String> map = new HashMap<>();
        map.put("ownerid",ownerid);
        HttpUtils.sendGet(url,map,callback);
    }
}
