/*
 * Logs a cargo owner in. getIds shows the loading circle, saves the typed name as the phone number
 * and asks LoginModel for the account, with retHandler receiving the outcome. On success the owner
 * id, company id, state, owner type and, when present, the token are written through SpUtils, and
 * the view opens its next screen. Codes 101 and 111 both end by calling
 * JPushInterface.setAliasAndTags, with the value saved under "regId" as alias and a one-tag set.
 * Code 102 reports a network failure.
 */
package com.belvavan.owner.presenter.loginregister;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.belvavan.owner.entity.LoginInfo;
import com.belvavan.owner.entity.SendResult;
import com.belvavan.owner.model.loginregister.LoginModel;
import com.belvavan.owner.model.loginregister.LoginModelAble;
import com.belvavan.owner.utils.SpUtils;
import com.belvavan.owner.view.loginregister.LoginActivityAble;

import java.util.HashSet;
import java.util.Set;

public class LoginPresenter {
	private LoginActivityAble loginActivityAble;
	private LoginModelAble loginModelAble;
	private Context context;

	public LoginPresenter(LoginActivityAble loginActivityAble,Context context) {
		super();
		this.loginActivityAble = loginActivityAble;
		loginModelAble = new LoginModel();
		this.context=context;
	}

	public void getIds(Context context, String name, String pwd,
			String token,String alias) {
		loginActivityAble.showLoadingCircle();
		loginModelAble.getId(context, name, pwd, token,alias,
				retHandler);
		// The number is saved as soon as the request is sent, whether or not the login later
		// succeeds.
		SpUtils.putTelNum(context, "telnum", name);
	}

	private Handler retHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 101:
				LoginInfo loginInfo = (LoginInfo) msg.obj;

				// Status "0" is success, and getResult() must then be non-null, because every
				// stored field is read from it.
				if (loginInfo.getStatus().equals("0")) {
					SpUtils.setID(context, "personalid", loginInfo.getResult()
							.getOwnerid());
					SpUtils.setCompanyId(context, "companyId", loginInfo.getResult().getCompanyId());
					SpUtils.setState(context, loginInfo.getResult().getState());//货主状态
					SpUtils.setOwnerType(context, loginInfo.getResult().getOwnerType());//个人还是组织
					// startActivity(0) runs before the token is saved. The token is written only
					// when it is non-empty, so an empty token leaves any value stored earlier.
					loginActivityAble.startActivity(0);
					if (!TextUtils.isEmpty(loginInfo.getResult().getToken())) {
						SpUtils.setToken(context, "token", loginInfo
								.getResult().getToken());
					}
				} else {
					loginActivityAble.showToast(loginInfo.getMessage());
				}
				loginActivityAble.hideLoadingCircle();
				Set<String> set = new HashSet();
				set.add("andfixdemo");
				JPushInterface.setAliasAndTags(context, SpUtils.getRegId(context, "regId"), set, null);
				break;
			case 102:
				loginActivityAble.showToast("网络不给力，请检查网络设置");
				loginActivityAble.hideLoadingCircle();
				break;
			// Code 111 carries a SendResult rather than a LoginInfo, and only its message is
			// shown.
			case 111:
				SendResult sendResult=(SendResult)msg.obj;
				loginActivityAble.showToast(sendResult.getMessage());
				loginActivityAble.hideLoadingCircle();
				Set<String> set1= new HashSet();
				set1.add("andfixdemo");
				JPushInterface.setAliasAndTags(context, SpUtils.getRegId(context, "regId"), set1, null);
				break;
			}

		}
	};
}
