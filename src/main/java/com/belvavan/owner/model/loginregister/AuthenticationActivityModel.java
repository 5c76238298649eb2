/*
 * Submits an owner's authentication details as one multipart POST and reports the outcome to a
 * Handler. Text fields are always sent, while each of the three image paths is attached as a file
 * only when it is given. Message what 101 carries the parsed AuthenticationInfo, and what 102
 * carries the error message. Cancel and finish events post nothing.
 */
package com.belvavan.owner.model.loginregister;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.belvavan.owner.constants.ApiUrl;
import com.belvavan.owner.entity.AuthenticationInfo;
import com.belvavan.owner.utils.HttpUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class AuthenticationActivityModel implements AuthenticationActivityModelAble {
	@Override
	public void setAuthentication(Context context, String ownerid, String areaCode, String name, String address, String ownerType, String companyName, String size, String phone, String legalcard, String licenseCertificatePhoto, String alias, String obverseSideIdentity, String reverseSideIdentity, final Handler handler) {
		String path = ApiUrl.BASE_API_URL_V1+"/universal/ownerAuthentication";
		Map<String,Object> params=new HashMap<>();
		params.put("ownerid",ownerid);
		params.put("areaCode",areaCode);
		params.put("name",name);
		params.put("address",address);
		params.put("ownerType",ownerType);
		params.put("companyName",companyName);
		params.put("size",size);
		params.put("phone",phone);
		params.put("alias",alias);
		// The legalcard argument travels under the key identityNumber.
		params.put("identityNumber",legalcard);
		// TextUtils.isEmpty is true for null and for an empty string, so a missing path leaves its
		// key out rather than being wrapped as a File. For example, passing null for
		// reverseSideIdentity sends only the front image.
		if (!TextUtils.isEmpty(obverseSideIdentity)){
			params.put("obverseSideIdentity",new File(obverseSideIdentity));
		}
		if (!TextUtils.isEmpty(reverseSideIdentity)){
			params.put("reverseSideIdentity",new File(reverseSideIdentity));
		}
		if (!TextUtils.isEmpty(licenseCertificatePhoto)){
			params.put("licenseCertificatePhoto",new File(licenseCertificatePhoto));
		}
		HttpUtils.sendFilePost(path, params, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String s) {
				Message message = new Message();
				// The Message is created before parsing, but if fromJson throws, nothing is sent.
				AuthenticationInfo authenticationInfo = new Gson().fromJson(s, AuthenticationInfo.class);
				message.what = 101;
				message.obj = authenticationInfo;
				handler.sendMessage(message);
			}

			@Override
			public void onError(Throwable throwable, boolean b) {
				Message message = new Message();
				message.what = 102;
				message.obj = throwable.getMessage();
				handler.sendMessage(message);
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
