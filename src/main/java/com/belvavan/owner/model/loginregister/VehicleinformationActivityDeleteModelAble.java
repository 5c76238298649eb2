/*
 * Contract for deleting one owner's car by plate number, reporting through a Handler.
 */
package com.belvavan.owner.model.loginregister;

import android.content.Context;
import android.os.Handler;

public interface VehicleinformationActivityDeleteModelAble {
	void getcarNumber(Context context, String ownerid, String carNumber, Handler handler);
}
