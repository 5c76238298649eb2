/*
 * Queries the state of a person's identity card with a GET and passes the raw reply to the
 * caller's callback.
 */
package com.belvavan.owner.model.idcard;

import android.content.Context;

import com.belvavan.owner.constants.ApiUrl;
import com.belvavan.owner.utils.HttpUtils;
import com.belvavan.owner.utils.SpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class CheckIdCardStateModel implements CheckIdCardStateModelAble {
	public void queryIdentityCard(Context context, String personnalId, String personnalType, Callback.CommonCallback callback) {
		String path = ApiUrl.BASE_API_V1_MESSAGE+"/queryIdentityCard";
		Map<String, String> params = new HashMap();
		// The id sent is read through SpUtils.getID with the context and the key personalid.
		params.put("personnalId",SpUtils.getID(context, "personalid"));
		params.put("personnalType",personnalType);
		HttpUtils.sendGet(path, params, callback);
	}
}
