/*
 * Holds two separate payment requests that share one reply scheme. getUnionOrder asks the
 * non-versioned API for a UnionPay transaction number for an amount, order id and time, and
 * delivers only that number. setTopUp posts a recharge record to /mine/recharge and delivers the
 * parsed TopUp. Both use what 101 for success and 102 for errors. A caller that starts both on one
 * Handler therefore cannot tell the replies apart by what alone.
 */
package com.belvavan.owner.model.remote.mine;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.belvavan.owner.constants.ApiUrl;
import com.belvavan.owner.entity.TopUp;
import com.belvavan.owner.entity.UnionOrder;
import com.belvavan.owner.model.remote.TopUpModelAble;
import com.belvavan.owner.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class TopUpModel implements TopUpModelAble {

	/**
	 * Holds the Context of whichever public call ran last.
	 */
	private Context context;

	@Override
	public void getUnionOrder(Context context, String txnAmt, String orderId, String txnTime, Handler handler) {
		this.context = context;
		postUnionOrder(txnAmt, orderId, txnTime, handler);
	}

	private void postUnionOrder(String txnAmt, String orderId, String txnTime, final Handler handler) {
		// Uses BASE_API_URL plus a full app path, unlike the recharge call below, which uses
		// BASE_API_URL_V1.
		String url = ApiUrl.BASE_API_URL + "/belvavan_app/rest/unionPay/getTN";
		Map<String, String> map = new HashMap<>();
		map.put("txnAmt", txnAmt);
		map.put("orderId", orderId);
		map.put("txnTime", txnTime);
		// Amount, order id and time travel as GET parameters.
		HttpUtils.sendGet(url, map, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				UnionOrder unionOrder = new Gson().fromJson(result, UnionOrder.class);
				Message msg = new Message();
				msg.what = 101;
				// msg.obj is the tn String taken from the parsed UnionOrder, not the UnionOrder
				// itself, so the receiver must cast it to String.
				msg.obj = unionOrder.getResult().getTn();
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

	@Override
	public void setTopUp(Context context, String personalid, String money, Handler handler) {
		this.context = context;
		putTopUp(personalid, money, handler);
	}

	private void putTopUp(String personalid, String money, final Handler handler) {
		String url = ApiUrl.BASE_API_URL_V1 + "/mine/recharge";
		Map<String, String> map = new HashMap<>();
		map.put("personalid", personalid);
		// The amount goes in withdrawNum and rechargeNum is sent empty.
		// WithdrawDepositModel.putTopUp posts to the same endpoint with these two fields swapped,
		// and that swap is the only difference between the two requests.
		map.put("withdrawNum", money);
		map.put("rechargeNum", "");
		HttpUtils.sendPost(url, map, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				TopUp topUp = new Gson().fromJson(result, TopUp.class);
				Message msg = new Message();
				msg.what = 101;
				msg.obj = topUp;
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
