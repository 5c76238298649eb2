/*
 * Drives the first step of password recovery: it checks the typed phone number, asks NoteCode to
 * send a verification code, runs a 60-second countdown on screen and submits the entered code for
 * checking. NoteCode reports back through getHandler with code 401 (sent), 402 (verified, go on)
 * or 403 (error, with a detail string). The countdown runs on a separate plain handler that
 * reposts runnable every second. CountDown and the runnable share recLen.
 */
package com.belvavan.owner.presenter.loginregister;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.belvavan.owner.model.loginregister.ForgetFirstModel;
import com.belvavan.owner.model.loginregister.ForgetFirstModelAble;
import com.belvavan.owner.utils.function.NoteCode;
import com.belvavan.owner.view.loginregister.ForgetFirstActivityAble;

public class ForgetFirstPresenter {
	private ForgetFirstActivityAble forgetFirstActivityAble;
	private ForgetFirstModelAble forgetFirstModelAble;
	private NoteCode noteCode;

	public ForgetFirstPresenter(Context context,
			ForgetFirstActivityAble forgetFirstActivityAble) {
		super();
		this.forgetFirstActivityAble = forgetFirstActivityAble;
		forgetFirstModelAble = new ForgetFirstModel();
		// getHandler is already set here, because field initializers run before the constructor
		// body.
		noteCode = new NoteCode(context, getHandler);
	}

	public void getNote() {
		// The number is kept in content before it is validated.
		content = forgetFirstActivityAble.getName();
		if (isMobileNO(content)) {
			sendNote(content);
		} else {
			forgetFirstActivityAble.showToast("请输入正确的手机号");
		}

	}

	/**
	 * Accepts exactly 11 digits: a 1, then one of 3 to 9, then nine more digits. For example
	 * "13812345678" matches. Null or empty returns false before the regex runs. matches needs the
	 * whole string to fit, so surrounding spaces fail.
	 */
	public static boolean isMobileNO(String mobiles) {

		String telRegex = "[1][3456789]\\d{9}";// "[1]"代表第1位为数字1，"[3456789]"代表第二位可以为3、4、5、6、7、8、9中的一个，"\\d{9}"代表后面是可以是0～9的数字，有9位。
		if (TextUtils.isEmpty(mobiles))
			return false;
		else
			return mobiles.matches(telRegex);

	}

	public void sendNote(String phone) {
		noteCode.sendNote(phone);
		// The countdown starts right after the send request, without waiting for the 401 reply.
		CountDown();
	}

	public void subNote(String phone, String note) {
		noteCode.subNote(phone, note);
	}

	String content;

	private void CountDown() {
		recLen = 60;
		handler.postDelayed(runnable, 1000);
	}

	int recLen;

	Handler handler = new Handler();

	private Handler getHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 401:
				forgetFirstActivityAble.showToast("发送验证码成功");
				break;
			case 402:
				forgetFirstActivityAble.showToast("验证成功");
				forgetFirstActivityAble.startIntent();
				break;
			case 403:
				// A 403 message must carry a "detail" string in its Bundle, or the chained call
				// throws.
				forgetFirstActivityAble.showToast(msg.getData()
						.getString("detail").toString());
				break;
			}

		}
	};

	/**
	 * On each tick the runnable decrements recLen, shows for example "59s", and reposts itself for
	 * one second later. When recLen reaches 0 it resets to 60, removes that pending repost and
	 * calls countDownStop. The removal has to follow the repost, otherwise the timer would keep
	 * running.
	 */
	Runnable runnable = new Runnable() {

		@Override
		public void run() {
			recLen--;
			forgetFirstActivityAble.countDownStart(recLen + "s");
			handler.postDelayed(this, 1000);
			if (recLen == 0) {
				recLen = 60;
				handler.removeCallbacks(runnable);
				forgetFirstActivityAble.countDownStop();

			}

		}
	};

}
