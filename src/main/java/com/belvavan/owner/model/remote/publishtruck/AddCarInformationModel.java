/*
 * Registers a truck under an owner with a photo. The public method stores the Context, then
 * loadCarInforMation posts the plate, length, load, scutcheon, vipNum and image to
 * /truck/addCar/{personalid}. The photo path is checked first; when no file is there, no request
 * is made and a short toast appears instead. Otherwise the Handler gets AddCarInformation under
 * what 101, or what 102 on a request error.
 */
package com.belvavan.owner.model.remote.publishtruck;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.google.gson.Gson;
import com.belvavan.owner.constants.ApiUrl;
import com.belvavan.owner.entity.AddCarInformation;
import com.belvavan.owner.model.remote.AddCarInformationModelAble;
import com.belvavan.owner.utils.HttpUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

/**
 * Des: 车辆信息
 */
public class AddCarInformationModel implements AddCarInformationModelAble {
	/**
	 * This Context is read: the missing-file toast uses it, so postCarInformation must set it
	 * before loadCarInforMation runs.
	 */
	private Context context;

	@Override
	public void postCarInformation(Context context, String personalid, String licencePlateNum, String trucklenght, String load, String scutcheon, String vipNum, String photo, Handler handler) {
		this.context = context;
		loadCarInforMation(personalid, licencePlateNum, trucklenght, load, scutcheon, vipNum, photo, handler);
	}

	private void loadCarInforMation(String personalid, String licencePlateNum, String trucklenght, String load, String scutcheon, String vipNum, String path, final Handler handler) {
		String url = ApiUrl.BASE_API_URL_V1 + "/truck/addCar/" + personalid;
		// Raw Map so String fields and a File value can share one map.
		Map map = new HashMap<>();
		map.put("licencePlateNum", licencePlateNum);
		map.put("trucklenght", trucklenght);
		// The load value is sent under the key "czload".
		map.put("czload", load);
		map.put("scutcheon", scutcheon);
		// notes is always sent as the fixed string "0".
		map.put("notes", "0");
		map.put("vipNum", vipNum);
		File file = new File(path);
		// This check guards the only branch that reaches the network; a path to a deleted file
		// ends at the toast.
		if (file.exists()) {
			// The photo is sent under the key "1" as a new File for the same path; file itself
			// only serves the existence check.
			map.put("1", new File(path));
			HttpUtils.sendPost(url, map, new Callback.CommonCallback<String>() {
				@Override
				public void onSuccess(String result) {
					AddCarInformation addCarInformation = new Gson().fromJson(result, AddCarInformation.class);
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

				@Override
				public void onCancelled(CancelledException e) {

				}

				@Override
				public void onFinished() {

				}
			});
		} else {
			// No Message is sent on this branch, so a caller waiting for 101 or 102 receives
			// neither.
			Toast.makeText(context, "图片读取失败，请检查相关权限并重写选择", Toast.LENGTH_SHORT).show();
		}

	}
}
