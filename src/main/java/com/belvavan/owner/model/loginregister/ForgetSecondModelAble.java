/*
 * Contract for setting a new password for a phone number, reporting through a Handler.
 */
package com.belvavan.owner.model.loginregister;

import android.content.Context;
import android.os.Handler;

public interface ForgetSecondModelAble {
	void setLoad(Context CTX, String name, String pwd, Handler handler);
}
