/*
 * Makes two separate GET requests to goods endpoints: one loads the SelectGoods data for a car id,
 * and one sends a publishcarid and goodsid pair to /goods/aboutGoods. The public methods getGoods
 * and postOrder store the Context and call the private helpers, which build a parameter map and
 * register a callback. Each helper reports through the caller's Handler with what 101 and the
 * parsed object, or what 102 without one. Both requests use the same codes, so a Handler shared by
 * both cannot tell which request answered.
 */
package com.belvavan.owner.model.remote.publishtruck;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.belvavan.owner.constants.ApiUrl;
import com.belvavan.owner.entity.SelectGoods;
import com.belvavan.owner.entity.SendNoResult;
import com.belvavan.owner.model.remote.SelectGoodsModelAble;
import com.belvavan.owner.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class SelectGoodsModel implements SelectGoodsModelAble {
	private Context context;

	@Override
	public void getGoods(Context context, String carid, Handler handler) {
		this.context = context;
		loadOrderItem(carid,handler);
	}

	@Override
	public void postOrder(Context context,String publishcarid,String goodsid,Handler handler) {
		this.context = context;
		// This calls the private three-argument postOrder, not this public method again, because
		// overload resolution picks the signature without a Context.
		postOrder(publishcarid,goodsid,handler);
	}
	

	private void loadOrderItem(String carid,final Handler handler) {
		String url = ApiUrl.BASE_API_URL_V1 + "/goods/ordersGoods";
		Map<String, String> map = new HashMap<>();
		map.put("carid",carid);
		HttpUtils.sendGet(url, map,new Callback.CommonCallback<String>() {

			@Override
			public void onSuccess(String result) {
				Gson gson = new Gson();
				SelectGoods selectGoods = gson.fromJson(result,SelectGoods.class);
				Message msg = new Message();
				msg.what = 101;
				msg.obj = selectGoods;
				handler.sendMessage(msg);
			}

			@Override
			public void onCancelled(CancelledException cex) {

			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				Message msg = new Message();
				msg.what = 102;
				handler.sendMessage(msg);
			}

			@Override
			public void onFinished() {

			}
		});
	}

	private void postOrder(String publishcarid,String goodsid,final Handler handler) {
		String url = ApiUrl.BASE_API_URL_V1 + "/goods/aboutGoods";
		Map<String, String> map = new HashMap<>();
		map.put("publishcarid",publishcarid);
		map.put("goodsid",goodsid);
		// Despite the name postOrder, this request goes out through sendGet, so both ids are sent
		// as GET parameters.
		HttpUtils.sendGet(url, map,new Callback.CommonCallback<String>() {

			@Override
			public void onSuccess(String result) {
				Gson gson = new Gson();
				SendNoResult sendNoResult = gson.fromJson(result,SendNoResult.class);
				Message msg = new Message();
				msg.what = 101;
				msg.obj = sendNoResult;
				handler.sendMessage(msg);
			}

			@Override
			public void onCancelled(CancelledException cex) {

			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				Message msg = new Message();
				msg.what = 102;
				handler.sendMessage(msg);
			}

			@Override
			public void onFinished() {

			}
		});
	}

}
