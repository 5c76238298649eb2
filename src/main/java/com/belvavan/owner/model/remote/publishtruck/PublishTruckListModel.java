/*
 * Fetches one page of an owner's published trucks with an HTTP GET and passes the parsed reply to
 * the caller's Handler. getTruckList stores the Context and then calls loadTruckList, which builds
 * the query and registers a callback. The result arrives later, asynchronously, as a Message: what
 * 101 with a PublishTruck object, or what 102 with no object when the request fails.
 */
package com.belvavan.owner.model.remote.publishtruck;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.belvavan.owner.constants.ApiUrl;
import com.belvavan.owner.entity.PublishTruck;
import com.belvavan.owner.model.remote.PublishTruckListModelAble;
import com.belvavan.owner.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class  PublishTruckListModel implements PublishTruckListModelAble {
	/**
	 * Holds the Context from the latest getTruckList call, so each call replaces the one stored
	 * before.
	 */
	private Context context;
	@Override
	public void getTruckList(Context context, String personalid,String pageNo, String pageCount,
			Handler handler) {
		this.context = context;
		loadTruckList(personalid,pageNo,pageCount,handler);
	}

	private void loadTruckList(String personalid,String pageNo,String pageCount,final Handler handler) {
		String url = ApiUrl.BASE_API_URL_V1 + "/goods/carDetailed";
		Map<String, String> map = new HashMap<>();
		map.put("ownerid", personalid);
		map.put("pageNo",pageNo);
		map.put("pageCount",pageCount);
		// The state filter is fixed to "7" for every request, and callers cannot change it.
		map.put("state", "7");
		HttpUtils.sendGet(url, map, new Callback.CommonCallback<String>() {

			@Override
			public void onSuccess(String result) {
				Gson gson = new Gson();
				PublishTruck vehicle = gson.fromJson(result,
						PublishTruck.class);
				Message msg = new Message();
				msg.what = 101;
				msg.obj = vehicle;
				handler.sendMessage(msg);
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

			@Override
			public void onFinished() {

			}
		});
	}

}
