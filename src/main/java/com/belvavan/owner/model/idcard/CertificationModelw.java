/*
 * Makes three server calls for shipper registration and certification: two multipart POSTs that
 * send form fields plus image files, and one GET that fetches stored authentication data. Each
 * call builds a parameter map, sends it through HttpUtils and reports back by posting a Message to
 * the caller's Handler. Message what 101 carries the reply parsed by Gson, and what 102 carries
 * the failure's message text. Cancel and finish events are ignored, so a cancelled request posts
 * nothing.
 */
package com.belvavan.owner.model.idcard;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.belvavan.owner.constants.ApiUrl;
import com.belvavan.owner.entity.AuthInfoEntity;
import com.belvavan.owner.entity.CertificationInfo;
import com.belvavan.owner.utils.HttpUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class CertificationModelw implements CertificationModelAblew {
	@Override
	public void getId(Context context, String pwd, String photo,
			String legalPerson, String companyName, String address,
			String linkman, String cardz, String cardf, String license, String licenseNum,String areaCode,String linkmanname,String
								  alias,
					  final Handler handler) {
		// Registers a new shipper. Watch the argument mapping: photo is sent as phoneNum, and
		// linkmanname is sent as contactsPhone.
		String path = ApiUrl.BASE_API_URL_V1+"/universal/shipperregister";
		Map<String,Object> params=new HashMap<>();
		params.put("loggingPassword",pwd);
		params.put("phoneNum",photo);
		params.put("name",legalPerson);
		params.put("address",address);
		// Three paths become File parts; new File only wraps the path and does not check that the
		// file exists.
		params.put("obverseSideIdentity",new File(cardz));
		params.put("reverseSideIdentity",new File(cardf));
		params.put("businessLicensePhoto",new File(license));
		params.put("companyName",companyName);
		params.put("contacts",linkman);
		params.put("areaCode",areaCode);
		params.put("alias",alias);
		params.put("contactsPhone",linkmanname);
		params.put("businessLicenseCode",licenseNum);
		HttpUtils.sendFilePost(path, params, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String s) {
				// The handler receives whatever Gson builds from the reply. A reply that is not
				// valid JSON for CertificationInfo makes fromJson throw here instead of posting a
				// message.
				CertificationInfo certificationInfo = new Gson().fromJson(s, CertificationInfo.class);
				Message message = new Message();
				message.what = 101;
				message.obj = certificationInfo;
				handler.sendMessage(message);
			}

			@Override
			public void onError(Throwable throwable, boolean b) {
				Message message = new Message();
				message.what = 102;
				// Only the message text goes to the handler, and it may be null for exceptions
				// built without one.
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

	@Override
	public void authentication(Context context, String areaCode, String shipperid, String name, String address, String identityNum, String contacts, String companyName, String businessLicenseCode, String contactsPhone, String cardz, String cardf, String license, final Handler handler) {
		// Submits certification details for an existing shipper identified by shipperid: ten text
		// fields plus the business license photo as a file part.
		String path = ApiUrl.BASE_API_URL_V1+"/universal/authentication";
		Map<String,Object> params=new HashMap<>();
		params.put("areaCode", areaCode);
		params.put("shipperid", shipperid);
		params.put("name", name);
		params.put("address", address);
		params.put("identityNum", identityNum);
		params.put("contacts", contacts);
		params.put("companyName", companyName);
		params.put("businessLicenseCode", businessLicenseCode);
		params.put("contactsPhone", contactsPhone);
		params.put("businessLicensePhoto", new File(license));
		HttpUtils.sendFilePost(path, params, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String s) {
				// Uses the same 101/102 message scheme as the registration call, with the reply
				// parsed into CertificationInfo.
				CertificationInfo certificationInfo = new Gson().fromJson(s, CertificationInfo.class);
				Message message = new Message();
				message.what = 101;
				message.obj = certificationInfo;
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

	@Override
	public void getAuthentication(Context context, String shipperId, final Handler handler) {
		// Reads the authentication data for one shipper with a GET whose only parameter, id, is
		// the shipper id.
		String path = ApiUrl.BASE_API_URL_V1+"/universal/getAuthentication";
		Map<String,String> params=new HashMap<>();
		params.put("id",shipperId);
		HttpUtils.sendGet(path, params, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String s) {
				// Success delivers an AuthInfoEntity under what 101, so the handler must cast obj
				// according to the request it made.
				AuthInfoEntity authInfoEntity = new Gson().fromJson(s, AuthInfoEntity.class);
				Message message = new Message();
				message.what = 101;
				message.obj = authInfoEntity;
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
