/*
 * Submits a new account. getIds shows the loading circle and passes the password, phone number and
 * referrer number, along with retHandler, to RegisterSecondActivityPresenterModel. retHandler
 * handles code 101 with a RegisterSecindInfo: status "0" shows the message and opens the login
 * screen, and any other status only shows the message. Code 102 shows a network toast. Both codes
 * hide the loading circle.
 */
package com.belvavan.owner.presenter.loginregister;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.owner.entity.RegisterSecindInfo;
import com.belvavan.owner.model.loginregister.RegisterSecondActivityPresenterModel;
import com.belvavan.owner.model.loginregister.RegisterSecondActivityPresenterModelAble;
import com.belvavan.owner.view.loginregister.RegisterSecondActivityAble;

public class RegisterSecondActivityPresenter {
	private RegisterSecondActivityAble registerSecondActivityAble;
	private Context context;
	private RegisterSecondActivityPresenterModelAble
			registerSecondActivityPresenterModelAble;

	public RegisterSecondActivityPresenter(
			RegisterSecondActivityAble registerSecondActivityAble,
			Context context) {
		super();
		this.registerSecondActivityAble = registerSecondActivityAble;
		this.context = context;
		registerSecondActivityPresenterModelAble = new RegisterSecondActivityPresenterModel();
	}

	/**
	 * The context parameter shadows the stored field, and the parameter is the one passed to the
	 * model.
	 */
	public void getIds(Context context, String password, String phoneNumber,
					   String referrerNumber) {
		registerSecondActivityAble.showLoadingCircle();
		registerSecondActivityPresenterModelAble.getId(context, password, phoneNumber,
											   referrerNumber, retHandler);
	}

	private Handler retHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 101:
				RegisterSecindInfo registerSecindInfo = (RegisterSecindInfo) msg.obj;
				// Success and failure both show the server message. Only success also calls
				// startLoginActivity.
				if (registerSecindInfo.getStatus().equals("0")) {
					registerSecondActivityAble.showToast(registerSecindInfo
							.getMessage());
					registerSecondActivityAble.startLoginActivity();
				} else {
					registerSecondActivityAble.showToast(registerSecindInfo
							.getMessage());
				}
				registerSecondActivityAble.hideLoadingCircle();
				break;
			case 102:
				registerSecondActivityAble.showToast("网络不给力，请检查网络设置");
				registerSecondActivityAble.hideLoadingCircle();
				break;
			}

		}

		;
	};

}
