/*
 * Contract for fetching one page of a record's trucks, with an optional name filter, through a
 * Handler.
 */
package com.belvavan.owner.model.evaluate;

import android.content.Context;
import android.os.Handler;

public interface EvaluatelistActivityModelAble {
    void getId(Context context, String id ,String pageCount,String pageNo,String name, Handler handler);
}
