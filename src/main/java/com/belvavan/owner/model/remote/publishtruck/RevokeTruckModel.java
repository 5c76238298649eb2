/*
 * Revokes a published truck by sending an HTTP DELETE to the goods revoke endpoint, with the owner
 * id in the path. deleteTruck stores the Context and passes the other arguments to loadTruck,
 * which fills the parameter map and registers the callback. The Handler later receives what 101
 * with the parsed SendNoResult, or what 102 with no payload when the request fails.
 */
package com.belvavan.owner.model.remote.publishtruck;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.belvavan.owner.constants.ApiUrl;
import com.belvavan.owner.entity.SendNoResult;
import com.belvavan.owner.model.remote.RevokeTruckModelAble;
import com.belvavan.owner.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class RevokeTruckModel implements RevokeTruckModelAble {
	private Context context;

	@Override
	public void deleteTruck(Context context, String personalid, String publishcarid, String state, String goodsid,
							String content, Handler handler) {
		this.context = context;
	
		loadTruck(personalid,publishcarid, state, goodsid, content,handler);
	}

	private void loadTruck(String personalid,String publishcarid, String state,String goodsid,String content,final Handler handler) {
		// The owner id is added to the path. publishcarid, state, content and goodsid travel as
		// parameters of the DELETE.
		String url = ApiUrl.BASE_API_URL_V1 + "/goods/revoke/" + personalid;
		Map<String, String> map = new HashMap<>();
		map.put("publishcarid",publishcarid);
		map.put("state",state);
		map.put("content",content);
		map.put("goodsid",goodsid);
	
		HttpUtils.sendDelete(url, map, new Callback.CommonCallback<String>() {
			
			@Override
			public void onSuccess(String result) {
				Message msg = new Message();
				Gson gson = new Gson();
				// Gson parses the whole response body here. If it throws, the lines below do not
				// run and the Handler gets no message.
				SendNoResult sendResult = gson.fromJson(result, SendNoResult.class);
				msg.what = 101;
				msg.obj = sendResult;
				handler.sendMessage(msg);
			}
			
			@Override
			public void onFinished() {
				
			}
			
			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				Message msg = new Message();
				msg.what = 102;
				handler.sendMessage(msg);
			}
			
			@Override
			public void onCancelled(CancelledException cex) {
				
				
			}
		});
	}
}
