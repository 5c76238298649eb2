package com.belvavan.owner.model.remote;

import android.content.Context;
import android.os.Handler;

public interface AddPublishTimeModelAble {

    /**
     * publishid and loadtime are plain Strings; the signature fixes no format.
     */
    void setTime(Context context, String personalid, String publishid, String loadtime, Handler handler);
}
