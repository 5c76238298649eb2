/*
 * Uploads the front and back images of a person's identity card as one multipart POST. The
 * server's raw reply or error goes straight to the caller's callback.
 */
package com.belvavan.owner.model.idcard;

import android.content.Context;

import com.belvavan.owner.constants.ApiUrl;
import com.belvavan.owner.utils.HttpUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class CardModel implements CardModelAble {
	public void uploadIdentityCard(Context context, String personid, String personType, String cardFront, String cardBack, Callback.CommonCallback callback) {
		String path = ApiUrl.BASE_API_V1_MESSAGE+"/uploadIdentityCard";
		Map<String, Object> params = new HashMap();
		params.put("personid",personid);
		params.put("personType",personType);
		// The two path arguments are wrapped in File objects so that they go as file parts beside
		// the two text fields.
		params.put("cardFront",new File(cardFront));
		params.put("cardBack",new File(cardBack));
		HttpUtils.sendFilePost(path, params, callback);
	}
}
