/*
 * Loads one page of an owner's published-truck history. getHistory stores the Context and passes
 * the owner id and paging values to getHistoryMess. getHistoryMess sends a GET to
 * /goods/carDetailed with those values and a fixed state, then replies with a parsed PublishTruck
 * under what 101, or what 102 on a request error.
 */
package com.belvavan.owner.model.remote.publishtruck;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.belvavan.owner.constants.ApiUrl;
import com.belvavan.owner.entity.PublishTruck;
import com.belvavan.owner.model.remote.HistoryPublishTruckModelAble;
import com.belvavan.owner.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class HistoryPublishTruckModel implements HistoryPublishTruckModelAble {
	/**
	 * Overwritten on each getHistory call.
	 */
	private Context context;

	@Override
	public void getHistory(Context context, String personalid, String pageNo, String pageCount, Handler handler) {
		this.context = context;
		getHistoryMess(personalid, pageNo, pageCount, handler);
	}

	private void getHistoryMess(String personalid, String pageNo, String pageCount, final Handler handler) {
		String url = ApiUrl.BASE_API_URL_V1 + "/goods/carDetailed";
		Map<String, String> map = new HashMap<>();
		// The owner id is sent as the query parameter "ownerid".
		map.put("ownerid", personalid);
		// pageNo and pageCount are passed through as strings without any range or format check.
		map.put("pageNo", pageNo);
		map.put("pageCount", pageCount);
		// state is always "8"; callers cannot request another state through this model.
		map.put("state", "8");
		HttpUtils.sendGet(url, map, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				PublishTruck publishTruck = new Gson().fromJson(result, PublishTruck.class);
				Message msg = new Message();
				msg.what = 101;
				msg.obj = publishTruck;
				handler.sendMessage(msg);
			}

			@Override
			public void onError(Throwable throwable, boolean onCallback) {
				Message msg = new Message();
				msg.what = 102;
				handler.sendMessage(msg);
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
