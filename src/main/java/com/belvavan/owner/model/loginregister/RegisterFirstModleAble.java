/*
 * Contract for checking a phone number before registration, answering through a Handler.
 */
package com.belvavan.owner.model.loginregister;

import android.content.Context;
import android.os.Handler;

public interface RegisterFirstModleAble {
	void getPhone(Context context, String phoneNum, Handler handler);
}
