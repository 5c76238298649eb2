/*
 * Uploads a vehicle photo for an owner's car with a POST carrying ownerid, carNum and the image as
 * a File value. It then posts to the handler either the parsed VehicleinformationPhoneModelInfo
 * under what 101 or the error text under what 102.
 */
package com.belvavan.owner.model.loginregister;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.belvavan.owner.constants.ApiUrl;
import com.belvavan.owner.entity.VehicleinformationPhoneModelInfo;
import com.belvavan.owner.utils.HttpUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class VehicleinformationPhoneModel implements VehicleinformationPhoneModelAble {
	@Override
	public void getId(Context context, String phoneNum, String ownerid, String carNum, String positivePhotoPath, final Handler handler) {
        String path = ApiUrl.BASE_API_URL_V1+"/universal/addCarImage";
        // The map is raw so that it can hold both String and File values in one map.
        Map text=new HashMap<>();
        text.put("ownerid",ownerid);
        text.put("carNum", carNum);
        // positivePhotoPath is wrapped with new File, which only holds the path. A null path makes
        // the File constructor throw a NullPointerException before any request is sent.
        text.put("positivePhotoPath", new File(positivePhotoPath));
        HttpUtils.sendPost(path,text,new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                VehicleinformationPhoneModelInfo vehicleinformationPhoneModelInfo = new Gson().fromJson(s, VehicleinformationPhoneModelInfo.class);
                Message message = new Message();
                message.what = 101;
                message.obj = vehicleinformationPhoneModelInfo;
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
