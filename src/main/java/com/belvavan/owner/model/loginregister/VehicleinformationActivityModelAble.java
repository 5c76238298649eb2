/*
 * Contract for adding vehicle information for a person, reporting through a Handler.
 */
package com.belvavan.owner.model.loginregister;

import android.content.Context;
import android.os.Handler;

public interface VehicleinformationActivityModelAble {
	void getId(Context context, String personalid, String carinformation, Handler handler);
}
