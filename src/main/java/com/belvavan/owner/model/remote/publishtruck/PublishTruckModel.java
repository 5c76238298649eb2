/*
 * Publishes a truck offer by POSTing its details to the server, with the owner id in the URL path.
 * setTruckOrder stores the Context and forwards its arguments, in the same order, to
 * postPublishTruck. postPublishTruck maps the values to named request fields and sends the
 * request. The outcome reaches the caller only through the Handler: what 101 with a parsed
 * SendNoResult on success, or what 102 with no payload when the request fails.
 */
package com.belvavan.owner.model.remote.publishtruck;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.belvavan.owner.constants.ApiUrl;
import com.belvavan.owner.entity.SendNoResult;
import com.belvavan.owner.model.remote.PublishTruckModelAble;
import com.belvavan.owner.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class PublishTruckModel implements PublishTruckModelAble {
	private Context context;

	@Override
	public void setTruckOrder(Context context, String personalid,String driverid, String state, String carId,
			String contactName, String phoneNum, String loadtime, String starting, String destination, String currentLocation,
			String licencePlateNum, String czload, String trucklenght, String scutcheon, String notesm, String startcode, String stopingcode,String goodsid,
			String orderQuotation, Handler handler) {
		this.context = context;
		// The argument order here must match postPublishTruck's signature exactly. Every argument
		// is a String, so swapping two still compiles and sends the values under the wrong field
		// names.
		postPublishTruck(personalid,driverid,state, carId, contactName, phoneNum, loadtime, starting, destination,currentLocation, licencePlateNum, czload,
				trucklenght, scutcheon, notesm, startcode, stopingcode,goodsid, orderQuotation, handler);
	}

	private void postPublishTruck(String personalid,String driverid,String state, String carId,
			String contactName, String phoneNum, String loadtime, String starting, String destination,String currentLocation, String licencePlateNum, String czload,
			String trucklenght, String scutcheon, String notesm, String startcode, String stopingcode,String goodsid,
			String orderQuotation, final Handler handler) {
		// personalid goes into the path, not the map, so an owner id "abc" targets
		// ".../truck/releaseCar/abc". The other values are sent as request parameters.
		String url = ApiUrl.BASE_API_URL_V1 + "/truck/releaseCar/" + personalid;
		Map<String, String> map = new HashMap<>();
		map.put("state", state);
		map.put("carId", carId);
		map.put("contactName", contactName);
		map.put("phoneNum", phoneNum);
		map.put("loadtime", loadtime);
		map.put("starting", starting);
		map.put("destination", destination);
		map.put("currentLocation", currentLocation);
		map.put("licencePlateNum", licencePlateNum);
		map.put("trucklenght", trucklenght);
		map.put("scutcheon", scutcheon);
		// The notesm argument is sent under the key "notes", and driverid under "driverId". The
		// map keys, not the Java parameter names, decide what the server receives.
		map.put("notes", notesm);
		map.put("startcode", startcode);
		map.put("stopingcode", stopingcode);
		map.put("driverId", driverid);
		map.put("goodsid", goodsid);
		map.put("orderQuotation", orderQuotation);
		HttpUtils.sendPost(url, map, new Callback.CommonCallback<String>() {

			@Override
			public void onSuccess(String result) {
				Gson gson = new Gson();
				SendNoResult vehicle = gson.fromJson(result,
						SendNoResult.class);
				Message msg = new Message();
				msg.what = 101;
				msg.obj = vehicle;
				handler.sendMessage(msg);
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				Message msg = new Message();
				msg.what = 102;
				handler.sendMessage(msg);
			}

			@Override
			public void onCancelled(CancelledException cex) {

			}

			@Override
			public void onFinished() {

			}
		});
	}

}
