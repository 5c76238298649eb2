/*
 * Adds a driver to an owner's account. The public method stores the Context and passes the owner
 * id, name and phone on. sendDriverInformation posts them to /truck/addDriver/{personalid}. The
 * reply is AddDriverInformation under what 101, or what 102 on a request error.
 * PCEnteringDriverModel reads drivers back from /truck/queryDriver/ using the same owner id.
 */
package com.belvavan.owner.model.remote.publishtruck;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.belvavan.owner.constants.ApiUrl;
import com.belvavan.owner.entity.AddDriverInformation;
import com.belvavan.owner.model.remote.AddDriverInformationModelAble;
import com.belvavan.owner.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

/**
 * Des: 司机信息
 */
public class AddDriverInformationModel implements AddDriverInformationModelAble {
	private Context context;

	@Override
	public void postDriverInformation(Context context, String personalid, String drivername, String driverphone, Handler handler) {
		this.context = context;
		sendDriverInformation(personalid, drivername, driverphone, handler);
	}

	private void sendDriverInformation(String personalid, String drivername, String driverphone, final Handler handler) {
		// The owner id goes in the path; only name and phone go in the body, as driverName and
		// driverPhone.
		String url = ApiUrl.BASE_API_URL_V1 + "/truck/addDriver/" + personalid;
		Map<String, String> map = new HashMap<>();
		map.put("driverName", drivername);
		map.put("driverPhone", driverphone);
		// A POST creates a new driver record, unlike the PUT updates in ToSendModel and
		// AddPublishTimeModel.
		HttpUtils.sendPost(url, map, new Callback.CommonCallback<String>() {
				@Override
				public void onSuccess(String result) {
					AddDriverInformation addCarInformation = new Gson().fromJson(result, AddDriverInformation.class);
					Message msg = new Message();
					msg.what = 101;
					msg.obj = addCarInformation;
					handler.sendMessage(msg);
				}

				@Override
				public void onError(Throwable throwable, boolean onCallback) {
					Message msg = new Message();
					msg.what = 102;
					handler.sendMessage(msg);
				}

				// Cancel and finish send nothing, so the Handler hears only success or error.
				@Override
				public void onCancelled(CancelledException e) {

				}

				@Override
				public void onFinished() {

				}
			}
		);
	}
}
