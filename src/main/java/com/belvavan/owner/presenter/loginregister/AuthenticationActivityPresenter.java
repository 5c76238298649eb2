/*
 * Submits a cargo owner's verification details through the model and turns the asynchronous reply
 * into view updates. The submit method shows the loading circle, then hands the fields to
 * AuthenticationActivityModel together with a new RegisterHander. That handler's handleMessage
 * later acts on the message code: 101 carries an AuthenticationInfo result, and 102 means the
 * request failed. Both codes hide the loading circle, so the circle stays until one of them
 * arrives.
 */
package com.belvavan.owner.presenter.loginregister;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.owner.entity.AuthenticationInfo;
import com.belvavan.owner.model.loginregister.AuthenticationActivityModel;
import com.belvavan.owner.model.loginregister.AuthenticationActivityModelAble;
import com.belvavan.owner.utils.SpUtils;
import com.belvavan.owner.view.loginregister.AttestationActivityAble;

public class AuthenticationActivityPresenter {
	private Context context;
	private AttestationActivityAble attestationActivityAble;
	private AuthenticationActivityModelAble authenticationActivityModelAble;
	private String botto = "-1";
	public AuthenticationActivityPresenter(Context context,
			AttestationActivityAble attestationActivityAble) {
		super();
		this.context = context;
		this.attestationActivityAble = attestationActivityAble;
		authenticationActivityModelAble=new AuthenticationActivityModel();
	}

	/**
	 * 提交货主认证资料
	 */
	public void AuthenticationActivityPresenters(String ownerid,
			String areaCode, String name, String address, String ownerType,
			String companyName, String size, String phone, String legalcard,
			String licenseCertificatePhoto,String botton,String alias,
			String obverseSideIdentity,String reverseSideIdentity) {
		botto=botton;
		attestationActivityAble.showLoadingCircle();
		// A fresh handler is made on each call. It is created with no Looper argument, so its
		// messages are handled on the thread that called this method.
		authenticationActivityModelAble.setAuthentication(context, ownerid, areaCode, name, address
				, ownerType, companyName, size, phone, legalcard, licenseCertificatePhoto, 
				alias, obverseSideIdentity, reverseSideIdentity,new RegisterHander());
	}



	class RegisterHander extends Handler {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 101:
				AuthenticationInfo authenticationInfo=(AuthenticationInfo)msg.obj;
				
			// Status "0" counts as success: the server message is shown, the view moves on with
			// startIntent, and state "2" is stored through SpUtils. Any other status only shows
			// the message. getStatus() must not return null, or equals throws.
			if(authenticationInfo.getStatus().equals("0"))
			{
				attestationActivityAble.showToast(authenticationInfo.getMessage());
				attestationActivityAble.startIntent();
				SpUtils.setState(context,"2");
			}
			else
			{
				attestationActivityAble.showToast(authenticationInfo.getMessage());
			}
			attestationActivityAble.hideLoadingCircle();
				break;
			// For code 102 the toast is a fixed network-problem text, not a server message.
			case 102:
				attestationActivityAble.hideLoadingCircle();
				attestationActivityAble.showToast("网络不给力，请检查网络设置");
				break;
			}

		}
	}
}
