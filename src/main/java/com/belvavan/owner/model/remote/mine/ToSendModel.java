/*
 * Changes which truck, driver and state a published vehicle entry has. It sends a PUT to
 * /truck/updateCar/ with the publish id in the path and the other three values as fields. The
 * public sendGaiPai stores the Context and passes the rest to a private overload of the same name.
 * The reply is a SendNoResult under what 101; any request error gives what 102.
 */
package com.belvavan.owner.model.remote.mine;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.belvavan.owner.constants.ApiUrl;
import com.belvavan.owner.entity.SendNoResult;
import com.belvavan.owner.model.remote.ToSendModelAble;
import com.belvavan.owner.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

/**
 * Des: 更新发布车辆的车辆、司机和状态
 */
public class ToSendModel implements ToSendModelAble {

	private Context context;

	@Override
	public void sendGaiPai(Context context, String publishcarid, String carid, String driverid, String state, Handler handler) {
		this.context = context;
		// Without the Context argument, this call resolves to the private five-argument overload,
		// not back to this method.
		sendGaiPai(publishcarid, carid, driverid, state, handler);
	}

	private void sendGaiPai(String publishcarid, String carid, String driverid, String state, final Handler handler) {
		// The publish id is appended to the path as given; for example, "42" yields
		// .../truck/updateCar/42.
		String url = ApiUrl.BASE_API_URL_V1 + "/truck/updateCar/" + publishcarid;
		Map<String, String> map = new HashMap<>();
		map.put("carid", carid);
		map.put("driverid", driverid);
		map.put("state", state);
		// PUT rather than POST: this updates an existing publish entry instead of creating one.
		HttpUtils.sendPut(url, map, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				SendNoResult sendNoResult = new Gson().fromJson(result, SendNoResult.class);
				Message msg = new Message();
				msg.obj = sendNoResult;
				msg.what = 101;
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
