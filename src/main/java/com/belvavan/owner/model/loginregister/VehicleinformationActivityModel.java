/*
 * Adds vehicle information for a person with a POST whose path ends in that person's id and whose
 * single form field is carinformation. The handler gets what 101 with a parsed SendNoResult, or
 * what 102 with the error message.
 */
package com.belvavan.owner.model.loginregister;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.belvavan.owner.constants.ApiUrl;
import com.belvavan.owner.entity.SendNoResult;
import com.belvavan.owner.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class VehicleinformationActivityModel implements VehicleinformationActivityModelAble {
	@Override
	public void getId(Context context, String personalid, String carinformation, final Handler handler) {
//        添加车辆信息
        String path = ApiUrl.BASE_API_URL_V1+"/universal/addCar/"+personalid;
        // The id is joined onto the path as is: personalid 42 gives a path ending in
        // /universal/addCar/42, so the server reads it from the URL rather than from the form.
        Map<String,String> text=new HashMap<>();
        // carinformation is sent as one opaque string, and its format is not checked here.
        text.put("carinformation", carinformation);
        HttpUtils.sendPost(path,text,new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                SendNoResult sendNoResult = new Gson().fromJson(s, SendNoResult.class);
                Message message = new Message();
                message.what = 101;
                message.obj = sendNoResult;
                handler.sendMessage(message);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Message message = new Message();
                message.what = 102;
                message.obj = throwable.getMessage();
                handler.sendMessage(message);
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
