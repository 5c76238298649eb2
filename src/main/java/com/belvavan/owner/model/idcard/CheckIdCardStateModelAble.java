/*
 * Contract for asking the server about an identity card's state through an xUtils callback.
 */
package com.belvavan.owner.model.idcard;

import android.content.Context;

import org.xutils.common.Callback;

public interface CheckIdCardStateModelAble {
	void queryIdentityCard(Context context, String personnalId, String personnalType, Callback.CommonCallback callback);
}
