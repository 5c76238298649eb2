/*
 * Contract for registering an account with password, phone number and referrer, reporting through
 * a Handler.
 */
package com.belvavan.owner.model.loginregister;

import android.content.Context;
import android.os.Handler;

public interface RegisterSecondActivityPresenterModelAble {
	void getId(Context context, String password, String phoneNumber, String referrerNumber, Handler handler);
}
