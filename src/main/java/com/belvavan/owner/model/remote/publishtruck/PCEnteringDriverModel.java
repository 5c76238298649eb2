/*
 * Fetches the drivers recorded for an owner. getDriverInfor stores the Context, then
 * loadDirverInformation sends a GET to /truck/queryDriver/{personalid}. The Handler gets a parsed
 * PCEnteringDriver under what 101, or what 102 on a request error. AddDriverInformationModel adds
 * drivers under the same owner-id path scheme.
 */
package com.belvavan.owner.model.remote.publishtruck;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.belvavan.owner.constants.ApiUrl;
import com.belvavan.owner.entity.PCEnteringDriver;
import com.belvavan.owner.model.remote.PCEnteringDriverModelAble;
import com.belvavan.owner.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

/**
 * Des:  加载司机
 */
public class PCEnteringDriverModel implements PCEnteringDriverModelAble {
	/**
	 * Replaced on each getDriverInfor call.
	 */
	private Context context;
	@Override
	public void getDriverInfor(Context context, String personalid, Handler handler) {
		this.context = context;
		loadDirverInformation(personalid, handler);
	}

	private void loadDirverInformation(String personalid, final Handler handler) {
		String url = ApiUrl.BASE_API_URL_V1+"/truck/queryDriver/"+personalid;
		// No query parameters: the owner id travels in the path.
		Map<String,String> map = new HashMap<>();
		HttpUtils.sendGet(url, map, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				PCEnteringDriver pcEnteringDriver = new Gson().fromJson(result, PCEnteringDriver.class);
				Message msg = new Message();
				msg.what = 101;
				msg.obj = pcEnteringDriver;
				handler.sendMessage(msg);
			}

			@Override
			public void onError(Throwable throwable, boolean onCallback) {
				Message msg = new Message();
				msg.what = 102;
				handler.sendMessage(msg);
			}

			// Cancel and finish do nothing; only success and error reach the Handler.
			@Override
			public void onCancelled(CancelledException e) {

			}

			@Override
			public void onFinished() {

			}
		});
	}
}
