/*
 * Fetches one page of goods listings with a GET and relays it to the caller's Handler. getForGoods
 * stores the context and passes every argument on to loadForGoods, which maps each filter onto the
 * server's parameter name and parses a successful body into ForGoods.
 */
package com.belvavan.owner.model.remote.forgoods;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.belvavan.owner.constants.ApiUrl;
import com.belvavan.owner.entity.ForGoods;
import com.belvavan.owner.model.remote.ForGoodsModelAble;
import com.belvavan.owner.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

/**
 * Des: 寻找货源. Null filters are sent as empty values, which the server reads as no limit. 101
 * carries the parsed ForGoods, 102 (no obj) a failed request.
 */
public class ForGoodsModel implements ForGoodsModelAble {
	private Context context;

	@Override
	public void getForGoods(Context context, String id, String currentPage, String currentNumber, String time, String startingPoint,
			String destination, String length, String capacity, String categories, Handler handler) {
		this.context = context;
		loadForGoods(id, currentPage, currentNumber, time, startingPoint, destination, length, capacity, categories, handler);
	}

	private void loadForGoods(String id, String currentPage, String currentNumber, String time, String startingPoint,
			String destination, String length, String capacity, String categories, final Handler handler) {
		String url = ApiUrl.BASE_API_URL_V1 + "/goods/findGoods";
		Map<String, String> map = new HashMap<>();
		// The keys are the server's names: the page number goes as pageNo, the page size as
		// pageCount, the start and destination area codes as startcode and stopingcode, and the
		// truck type as scutcheon; renaming a key changes what the server receives.
		map.put("ownerid", id);
		map.put("pageNo", currentPage);
		map.put("pageCount", currentNumber);
		map.put("loadingTime", time);
		map.put("startcode", startingPoint);
		map.put("stopingcode", destination);
		map.put("trucklenght", length);
		map.put("load", capacity);
		map.put("scutcheon", categories);
		HttpUtils.sendGet(url, map, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				ForGoods forGoods = new Gson().fromJson(result, ForGoods.class);
				Message msg = new Message();
				msg.what = 101;
				msg.obj = forGoods;
				handler.sendMessage(msg);
			}

			@Override
			public void onError(Throwable throwable, boolean onCallback) {
				// Neither an obj nor the error text goes with 102, so the handler can only tell
				// that the request failed.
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
