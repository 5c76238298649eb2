/*
 * Resets the load time of a published vehicle. setTime stores the Context and hands off to
 * setTimeLoad. setTimeLoad sends a PUT to /goods/Redistribute/{personalid} carrying the publish id
 * and the new time. The reply is a SendNoResult under what 101, or what 102 when the request
 * errors.
 */
package com.belvavan.owner.model.remote.publishtruck;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.belvavan.owner.constants.ApiUrl;
import com.belvavan.owner.entity.SendNoResult;
import com.belvavan.owner.model.remote.AddPublishTimeModelAble;
import com.belvavan.owner.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

/**
 * Des: 重新设置发布车辆的装车时间
 */
public class AddPublishTimeModel implements AddPublishTimeModelAble {
	/**
	 * Replaced on each setTime call; setTimeLoad does not read it.
	 */
	private Context context;


	@Override
	public void setTime(Context context, String personalid, String publishid, String loadtime, Handler handler) {
		this.context = context;
		setTimeLoad(personalid, publishid, loadtime, handler);
	}

	private void setTimeLoad(String personalid, String publishid, String loadtime, final Handler handler) {
		// The owner id, not the publish id, is the path segment here.
		String url = ApiUrl.BASE_API_URL_V1 + "/goods/Redistribute/" + personalid;
		Map<String, String> map = new HashMap<>();
		// The publish id is sent under the key "carid", and the time under "loadTime", both as
		// given.
		map.put("carid", publishid);
		map.put("loadTime", loadtime);
		// PUT, because this modifies an existing publish entry rather than adding one.
		HttpUtils.sendPut(url, map, new Callback.CommonCallback<String>() {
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
}
