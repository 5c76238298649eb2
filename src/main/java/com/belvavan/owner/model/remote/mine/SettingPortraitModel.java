/*
 * Uploads a new head photo for a member. upPhoto stores the caller's Context and hands the member
 * id, vipNum and image path to upLoad. upLoad sends them as one file post and reports back only
 * through the Handler. A parsed SendNoResult arrives as what 101, and a request error arrives as
 * what 102 with no object, so the caller switches on those two codes.
 */
package com.belvavan.owner.model.remote.mine;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.belvavan.owner.constants.ApiUrl;
import com.belvavan.owner.entity.SendNoResult;
import com.belvavan.owner.model.remote.SettingPortraitModelAble;
import com.belvavan.owner.utils.HttpUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

/**
 * Des: 设置头像
 */
public class SettingPortraitModel implements SettingPortraitModelAble {
	/**
	 * Replaced on every upPhoto call; the upload path never reads it.
	 */
	private Context context;

	@Override
	public void upPhoto(Context context, String personalid, String vipNum, String path, Handler handler) {
		this.context = context;
		upLoad(personalid, vipNum, path, handler);
	}

	private void upLoad(String personalid, String vipNum, String path, final Handler handler) {
		String url = ApiUrl.BASE_API_URL_V1 + "/mine/updateHeadPhoto";
		Map<String, Object> map = new HashMap<>();
		map.put("personnalId", personalid);
		map.put("vipNum", vipNum);
		// The image goes in as a File value under "head" beside the plain string fields, which is
		// why the map is typed Map<String, Object> rather than Map<String, String>.
		map.put("head", new File(path));
		HttpUtils.sendFilePost(url, map, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				SendNoResult sendNoResult = new Gson().fromJson(result, SendNoResult.class);
				Message msg = new Message();
				msg.what = 101;
				msg.obj = sendNoResult;
				// sendMessage queues the message on the Handler's looper, so the receiver handles
				// the reply on that Handler's thread.
				handler.sendMessage(msg);
			}

			@Override
			public void onError(Throwable throwable, boolean onCallback) {
				Message msg = new Message();
				msg.what = 102;
				handler.sendMessage(msg);
			}

			// Cancel and finish do nothing, so only success and error ever produce a message; a
			// cancelled upload leaves the Handler silent.
			@Override
			public void onCancelled(CancelledException e) {

			}

			@Override
			public void onFinished() {

			}
		});
	}
}
