package com.belvavan.owner.model.idcard;

import android.content.Context;
import android.os.Handler;

/**
 * Shipper registration with certification, certification of a registered shipper, and reading
 * back what was certified; every reply goes to the handler (101 with the entity, 102 on failure).
 */
public interface CertificationModelAblew {
	void getId(Context context, String pwd, String photo, String legalPerson, String companyName, String address, String linkman, String cardz, String cardf, String license, String licenseNum, String areaCode, String linkmanname, String alias, Handler handler);

	void authentication(Context context, String areaCode, String shipperid, String name, String address, String identityNum, String contacts, String companyName, String businessLicenseCode, String contactsPhone, String cardz, String cardf, String license, Handler handler);

	void getAuthentication(Context context, String shipperId, Handler handler);
}
