/*
 * Runs the phone-code step of registration: it validates the typed number, sends a code through
 * NoteCode, counts down 60 seconds on screen and submits the code for checking. NoteCode answers
 * on getHandler: 401 means sent, 402 means verified and moves to the next screen with no toast,
 * and 403 shows the error text from the "detail" Bundle entry. CountDown and runnable share
 * recLen, and runnable reposts itself on the plain handler every second.
 */
package com.belvavan.owner.presenter.loginregister;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.belvavan.owner.utils.function.NoteCode;
import com.belvavan.owner.view.loginregister.RegisterFirstActivityAble;

public class RegisterFirstPresenter {
	private RegisterFirstActivityAble registerFirstActivityAble;
	private NoteCode noteCode;
	private Context context;

	public RegisterFirstPresenter(Context context,
			RegisterFirstActivityAble registerFirstActivityAble) {
		super();
		this.registerFirstActivityAble = registerFirstActivityAble;
		this.context = context;
		noteCode = new NoteCode(context, getHandler);
	}

	public void getNote() {
		content = registerFirstActivityAble.getName();
		// An invalid number sends nothing and starts no countdown.
		if (isMobileNO(content)) {
			sendNote(content);
		} else {
			registerFirstActivityAble.showToast("请输入正确的手机号");
		}

	}

	/**
	 * Matches 11 digits: a 1, one of 3 to 9, then nine digits. For example "12812345678" fails on
	 * the second digit. Null or empty returns false.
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
		CountDown();
	}

	public void subNote(String phone, String note) {
		noteCode.subNote(phone, note);
	}

	String content;

	/**
	 * Resets recLen to 60 and schedules the first tick one second later, so the first label shown
	 * is "59s".
	 */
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
				registerFirstActivityAble.showToast("发送验证码成功");
				break;
			case 402:
				registerFirstActivityAble.startIntent();
				break;
			case 403:
				registerFirstActivityAble.showToast(msg.getData()
						.getString("detail").toString());
				break;
			}

		}
	};

	Runnable runnable = new Runnable() {

		@Override
		public void run() {
			// At recLen 0 the label "0s" is shown, then the repost just made is removed and recLen
			// goes back to 60 for the next send.
			recLen--;
			registerFirstActivityAble.countDownStart(recLen + "s");
			handler.postDelayed(this, 1000);
			if (recLen == 0) {
				recLen = 60;
				handler.removeCallbacks(runnable);
				registerFirstActivityAble.countDownStop();

			}

		}
	};

}
