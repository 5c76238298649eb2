/*
 * Posts the chosen truck, the goods listing and the quote to the confirm-car endpoint and relays
 * the reply to the caller's Handler. setCarGoods keeps the context and then delegates to
 * postCarGoods, which builds the form map and parses a successful body with Gson.
 */
package com.belvavan.owner.model.remote.forgoods;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.belvavan.owner.constants.ApiUrl;
import com.belvavan.owner.entity.SendNoResult;
import com.belvavan.owner.model.remote.ConFirmCarModelAble;
import com.belvavan.owner.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

/**
 * Des: 确认承运车辆. Offers one published truck for a goods listing, with the owner's quote when
 * the listing asks for bids (money is empty otherwise). 101 carries a SendNoResult, 102 (no obj) a
 * failed request.
 */
public class ConFirmCarModel implements ConFirmCarModelAble {
	private Context context;

	@Override
	public void setCarGoods(Context context, String money, String publishcarid, String goodsid, Handler handler) {
		this.context = context;
		postCarGoods(money, publishcarid, goodsid, handler);
	}

	private void postCarGoods(String money, String publishcarid, String goodsid, final Handler handler) {
		String url = ApiUrl.BASE_API_URL_V1 + "/goods/confirmCar";
		Map<String, String> map = new HashMap<>();
		// The money key is always put, even when the quote is empty.
		map.put("money", money);
		map.put("publishcarid", publishcarid);
		map.put("goodsid", goodsid);
		HttpUtils.sendPost(url, map, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				SendNoResult sendNoResult = new Gson().fromJson(result, SendNoResult.class);
				Message msg = new Message();
				msg.what = 101;
				msg.obj = sendNoResult;
				handler.sendMessage(msg);
			}

			@Override
			public void onError(Throwable throwable, boolean onCallback) {
				Message msg = new Message();
				msg.what = 102;
				// The Throwable is not passed on, so the handler learns only that the request
				// failed.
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
