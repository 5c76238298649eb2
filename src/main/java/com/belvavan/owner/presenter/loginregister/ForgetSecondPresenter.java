/*
 * Sets a new password in the recovery flow. getNote checks the two typed passwords, MD5-hashes the
 * accepted one through EncryptionUtils and sends it with the account name to ForgetSecondModel.
 * RegisterHander then handles the reply: 101 carries a ForgetInfo, and 102 means a network
 * failure. This class never shows or hides a loading circle.
 */
package com.belvavan.owner.presenter.loginregister;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.owner.entity.ForgetInfo;
import com.belvavan.owner.model.loginregister.ForgetSecondModel;
import com.belvavan.owner.model.loginregister.ForgetSecondModelAble;
import com.belvavan.owner.utils.EncryptionUtils;
import com.belvavan.owner.view.loginregister.ForgetSecondActivityAble;

public class ForgetSecondPresenter {
	private ForgetSecondActivityAble forgetSecondActivityAble;
	private Context context;
	private ForgetSecondModelAble forgetSecondModelAble;

	public ForgetSecondPresenter(Context context,
			ForgetSecondActivityAble forgetSecondActivityAble) {
		super();
		this.forgetSecondActivityAble = forgetSecondActivityAble;
		this.context = context;
		forgetSecondModelAble = new ForgetSecondModel();
	}

	public void getNote(String name) {
		String pwd = forgetSecondActivityAble.getPwd();
		String pwdagain = forgetSecondActivityAble.getPwdAgain();
		// Length is checked before equality, and only on the first field. So "12345" typed twice
		// gets the length message. getPwd must not return null.
		if (pwd.length() < 6) {
			forgetSecondActivityAble.showToast("密码位数不能少于6位");
		} else if (pwd.equals(pwdagain)) {
			// Only the hash goes to the model, never the plain password.
			String s = EncryptionUtils.MD5(pwd);
			forgetSecondModelAble.setLoad(context, name, s, new RegisterHander());
		} else {
			forgetSecondActivityAble.showToast("两次输入的密码不一致");
		}

	}

	class RegisterHander extends Handler {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 101:
				ForgetInfo forgetInfo=(ForgetInfo)msg.obj;
				// Status "0": the message is shown, the ForgetInfo is passed to the view through
				// sendEntity, and then startIntent runs, so the view has the entity before it
				// moves on. Any other status only shows the message.
				if(forgetInfo.getStatus().equals("0"))
				{
					forgetSecondActivityAble.showToast(forgetInfo.getMessage());
					forgetSecondActivityAble.sendEntity(forgetInfo);
					forgetSecondActivityAble.startIntent();
				}
				else
				{
					forgetSecondActivityAble.showToast(forgetInfo.getMessage());
				}
				break;
			case 102:
				forgetSecondActivityAble.showToast("网络不给力，请检查网络设置");
				break;
			}

		}
	}

}
