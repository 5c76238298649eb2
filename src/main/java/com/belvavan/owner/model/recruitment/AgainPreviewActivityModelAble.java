/*
 * Contract for requesting a repeat preview of a recruitment by its id.
 */
package com.belvavan.owner.model.recruitment;

import android.content.Context;
import android.os.Handler;

/**
 * 获取再次预览的ModelA类
 *
 */

public interface AgainPreviewActivityModelAble {

    void getPreview(Context context,String id, Handler handler);
}
