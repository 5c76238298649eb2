/*
 * Contract for uploading a car's photo for an owner, reporting through a Handler.
 */
package com.belvavan.owner.model.loginregister;

import android.content.Context;
import android.os.Handler;

public interface VehicleinformationPhoneModelAble {
	void getId(Context context, String phoneNum, String ownerid, String carNum, String positivePhotoPath, Handler handler);
}
