/*
 * Declares the call that sends an owner's certification details and photo fields, together with a
 * Handler.
 */
package com.belvavan.owner.model.loginregister;

import android.content.Context;
import android.os.Handler;

public interface AuthenticationActivityModelAble {
	void setAuthentication(Context context, String ownerid, String areaCode, String name, String address, String ownerType, String companyName, String size, String phone, String legalcard, String licenseCertificatePhoto, String alias, String obverseSideIdentity, String reverseSideIdentity, Handler handler);
}
