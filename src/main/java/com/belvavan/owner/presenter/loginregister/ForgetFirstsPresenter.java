/*
 * Checks a phone number with the server before the recovery-code step. The loading circle shows
 * while RegisterFirstModle.getPhone runs and is hidden on either reply. Reply 101 carries a
 * RegisterFirstInfo: status "1" lets the view continue with subNote, and any other status shows
 * the server message.
 */
package com.belvavan.owner.presenter.loginregister;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.owner.entity.RegisterFirstInfo;
import com.belvavan.owner.model.loginregister.RegisterFirstModle;
import com.belvavan.owner.model.loginregister.RegisterFirstModleAble;
import com.belvavan.owner.view.loginregister.RegisterFirstActivityAble;

public class ForgetFirstsPresenter {
	private RegisterFirstActivityAble registerFirstActivityAble;
	private RegisterFirstModleAble firstModleAble;

	public ForgetFirstsPresenter(Context context,
			RegisterFirstActivityAble registerFirstActivityAble) {

		this.registerFirstActivityAble = registerFirstActivityAble;

		firstModleAble = new RegisterFirstModle();

	}

	/**
	 * The handler is created during field initialization, so it is bound to the constructing
	 * thread's looper. Code 102 means the request failed and shows a fixed network toast.
	 */
	private Handler retHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 101:
				RegisterFirstInfo registerFirstInfo = (RegisterFirstInfo) msg.obj;
				if (registerFirstInfo.getStatus().equals("1")) {
					registerFirstActivityAble.subNote();
				} else {
					registerFirstActivityAble.showToast(registerFirstInfo
							.getMessage());
				}
				registerFirstActivityAble.hideLoadingCircle();
				break;
			case 102:
				registerFirstActivityAble.showToast("网络不给力，请检查网络设置");
				registerFirstActivityAble.hideLoadingCircle();
				break;
			}
		}
	};

	/**
	 * The context passed to this method goes to the model, because the constructor does not keep
	 * its context.
	 */
	public void getPhone(Context context, String phoneNum) {
		registerFirstActivityAble.showLoadingCircle();
		firstModleAble.getPhone(context, phoneNum, retHandler);
	}
}
