/*
 * Fetches the trucks an owner has entered. getPCEnteringCar stores the Context, then
 * loadPCEnteringCar sends a GET to /truck/carDetall/{personalid}. The reply is a parsed
 * PCEnteringCar under what 101, or what 102 on a request error.
 */
package com.belvavan.owner.model.remote.publishtruck;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.belvavan.owner.constants.ApiUrl;
import com.belvavan.owner.entity.PCEnteringCar;
import com.belvavan.owner.model.remote.PCEnteringCarModelAble;
import com.belvavan.owner.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class PCEnteringCarModel implements PCEnteringCarModelAble {

	/**
	 * Replaced on each getPCEnteringCar call.
	 */
	private Context context;

	@Override
	public void getPCEnteringCar(Context context, String personalid, Handler handler) {
		this.context = context;
		loadPCEnteringCar(personalid, handler);
	}

	private void loadPCEnteringCar(String personalid, final Handler handler) {
		// The owner id is appended to the path as given, so an id of "7" requests
		// .../truck/carDetall/7.
		String url = ApiUrl.BASE_API_URL_V1 + "/truck/carDetall/" + personalid;
		Map<String, String> map = new HashMap<>();
		// Left empty because the only input already sits in the URL path.
		HttpUtils.sendGet(url, map, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				PCEnteringCar pcEnteringCar = new Gson().fromJson(result, PCEnteringCar.class);
				Message msg = new Message();
				msg.what = 101;
				msg.obj = pcEnteringCar;
				handler.sendMessage(msg);
			}

			@Override
			public void onError(Throwable throwable, boolean onCallback) {
				Message msg = new Message();
				msg.what = 102;
				handler.sendMessage(msg);
			}

			// Cancel and finish send no Message, so the Handler hears only success or error.
			@Override
			public void onCancelled(CancelledException e) {

			}

			@Override
			public void onFinished() {

			}
		});
	}
}
