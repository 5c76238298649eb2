/*
 * Contract for loading a page of tasks, answered through a Handler.
 */
package com.belvavan.owner.model;

import android.content.Context;
import android.os.Handler;

public interface MyDutyActivityModelAble {
    void getMyTasksDemand(Context context, String id, String pageNo,String pageCount,Handler handler);

}
