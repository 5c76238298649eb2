/*
 * Contract for owner login by credentials or token, reporting through a Handler.
 */
package com.belvavan.owner.model.loginregister;

import android.content.Context;
import android.os.Handler;

public interface LoginModelAble {
	void getId(Context context, String name, String pwd, String token, String alias, Handler handler);
}
