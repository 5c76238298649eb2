/*
 * Contract for fetching a page of ETC consumption statements and reporting the result through a
 * Handler.
 */
package com.belvavan.owner.model.etc;

import android.content.Context;
import android.os.Handler;

public interface WuzhangqiModelAble {
    void getid(Context context, String companyid, String cardtype, String platematch, String pageCount, String pageNo, Handler handler);
}
