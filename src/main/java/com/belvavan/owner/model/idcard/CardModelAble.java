/*
 * Contract for uploading a person's identity card images, reporting through an xUtils callback.
 */
package com.belvavan.owner.model.idcard;

import android.content.Context;

import org.xutils.common.Callback;

public interface CardModelAble {
	void uploadIdentityCard(Context context, String personid, String personType, String cardFront, String cardBack, Callback.CommonCallback callback);
}
