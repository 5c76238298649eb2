/*
 * Carries two money requests for a member, each replying to the given Handler with what 101 on
 * success and 102 on error. setDaiFu sends a GET to the daifu endpoint with the member id, amount,
 * order id and time, and delivers a SendNoResult. setTopUp posts to /mine/recharge with the amount
 * in rechargeNum and delivers a TopUp. Each public method stores the Context and then calls a
 * private method that builds the map and sends it.
 */
package com.belvavan.owner.model.remote.mine;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.belvavan.owner.constants.ApiUrl;
import com.belvavan.owner.entity.SendNoResult;
import com.belvavan.owner.entity.TopUp;
import com.belvavan.owner.model.remote.WithdrawDepositModelAble;
import com.belvavan.owner.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

/**
 * Des: 提现
 */
public class WithdrawDepositModel implements WithdrawDepositModelAble {

	/**
	 * Overwritten by both public methods; whichever ran last is kept.
	 */
	private Context context;

	@Override
	public void setDaiFu(Context context, String personalid, String money, String orderId, String txnTime, Handler handler) {
		this.context = context;
		// Drops the Context and resolves to the private five-argument overload below.
		setDaiFu(personalid, money, orderId, txnTime, handler);
	}

	private void setDaiFu(String personalid, String money, String orderId, String txnTime, final Handler handler) {
		// The path has no leading slash, so the URL is BASE_API_URL followed directly by
		// "belvavan_app/..."; FeedBackModel builds its URL the same way.
		String url = ApiUrl.BASE_API_URL + "belvavan_app/rest/daifu/daiFu";
		Map<String, String> map = new HashMap<>();
		// Here the member id is sent as memberId and the amount as txnAmt, the same amount key
		// TopUpModel.getUnionOrder uses.
		map.put("memberId", personalid);
		map.put("txnTime", txnTime);
		map.put("orderId", orderId);
		map.put("txnAmt", money);
		HttpUtils.sendGet(url, map, new Callback.CommonCallback<String>() {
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
		// The mirror of TopUpModel.putTopUp: withdrawNum is empty and the amount goes in
		// rechargeNum.
		map.put("withdrawNum", "");
		map.put("rechargeNum", money);
		HttpUtils.sendPost(url, map, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				// Parsed as TopUp, the same type TopUpModel reads from this endpoint.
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
