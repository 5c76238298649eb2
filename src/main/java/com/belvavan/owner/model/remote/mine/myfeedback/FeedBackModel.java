/*
 * Posts a feedback message and a contact string for the signed-in member. The member id is not a
 * parameter; it is read from SpUtils under "personalid" through the given Context. The reply goes
 * to the Handler as a parsed SendNoResult under what 101, or what 102 on a request error.
 */
package com.belvavan.owner.model.remote.mine.myfeedback;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.belvavan.owner.constants.ApiUrl;
import com.belvavan.owner.entity.SendNoResult;
import com.belvavan.owner.utils.HttpUtils;
import com.belvavan.owner.utils.SpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

/**
 * Des:反馈
 */
public class FeedBackModel implements IFeedBackModel {
	@Override
	public void getId(Context context, String content, String contact_information, final Handler handler) {
		String url = ApiUrl.BASE_API_URL + "belvavan_app/rest/message/v1/universal/addFeedback";
		Map<String, String> params = new HashMap<>();
		// TextUtils.isEmpty treats null as empty. If either string is empty, no fields are added,
		// but the post below still goes out with an empty map.
		if (!TextUtils.isEmpty(content) && !TextUtils.isEmpty(contact_information)) {
			// The stored id is sent under the key "personid".
			params.put("personid", SpUtils.getID(context, "personalid"));
			params.put("content", content);
			params.put("contact_information", contact_information);
		}
		HttpUtils.sendPost(url, params, new Callback.CommonCallback<String>() {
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
