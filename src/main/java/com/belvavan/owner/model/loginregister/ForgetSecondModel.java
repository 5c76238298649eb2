/*
 * Resets a password by sending a PUT with the phone number and the new password. It then posts a
 * Message to the handler: what 101 with the parsed ForgetInfo, or what 102 with the error text.
 */
package com.belvavan.owner.model.loginregister;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.belvavan.owner.constants.ApiUrl;
import com.belvavan.owner.entity.ForgetInfo;
import com.belvavan.owner.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class ForgetSecondModel implements ForgetSecondModelAble {
	@Override
	public void setLoad(Context CTX, String name, String pwd, final Handler handler) {
		// The name argument is the phone number and is sent as phoneNumber.
		String path = ApiUrl.BASE_API_URL_V1+"/mine/myinformation/password";
		Map<String,String> text=new HashMap<>();
		text.put("phoneNumber",name);
		text.put("password",pwd);
		HttpUtils.sendPut(path,text,new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				// A reply that Gson cannot parse as ForgetInfo throws here, and no message reaches
				// the handler.
				ForgetInfo forgetInfo = new Gson().fromJson(result, ForgetInfo.class);
				Message mmm = new Message();
				mmm.what= 101;
				mmm.obj=forgetInfo;
				handler.sendMessage(mmm);
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				Message mmm = new Message();
				mmm.what=102;
				mmm.obj=ex.getMessage();
				handler.sendMessage(mmm);
			}

			@Override
			public void onCancelled(CancelledException cex) {

			}

			@Override
			public void onFinished() {

			}
		});
	}
}
