package com.belvavan.owner.model.remote;

import android.content.Context;
import android.os.Handler;

/**
 * getPolicyHolder needs only id; generatePolicyAble takes seven Strings in a fixed order.
 */
public interface InsureDriverModelAble {
    void getPolicyHolder(Context context, String id, Handler handler);

    void generatePolicyAble(Context context, String driverName, String accountId, String driverLicence, String driverPhone, String policyNo, String id, Handler handler);
}
