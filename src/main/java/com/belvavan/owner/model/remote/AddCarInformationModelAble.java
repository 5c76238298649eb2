/*
 * Sends personalid and six vehicle fields, including a photo, as plain Strings; the result returns
 * through the Handler.
 */
package com.belvavan.owner.model.remote;

import android.content.Context;
import android.os.Handler;

public interface AddCarInformationModelAble {

    void postCarInformation(Context context, String personalid, String licencePlateNum, String trucklenght, String load, String scutcheon, String vipNum, String photo, Handler handler);
}
