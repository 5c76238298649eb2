package com.belvavan.owner.model.remote;

import android.content.Context;
import android.os.Handler;

/**
 * getPolicyHolder needs only id; generatePolicyAble takes six Strings in a fixed order.
 */
public interface InsureDriverModelAble {
    void getPolicyHolder(Context context, String id, Handler handler);

    void generatePolicyAble(Context context, String ownerId, String insureDriver, String meal, String insuranceTypeId, String money, String effectiveDate, Handler handler);
}
