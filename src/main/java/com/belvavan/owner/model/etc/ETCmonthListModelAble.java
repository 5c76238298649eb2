/*
 * Contract for a request keyed by card number and year, answered through a Handler.
 */
package com.belvavan.owner.model.etc;

import android.content.Context;
import android.os.Handler;

public interface ETCmonthListModelAble {
    void getid(Context context, String cardNo, String year, Handler handler);
}
