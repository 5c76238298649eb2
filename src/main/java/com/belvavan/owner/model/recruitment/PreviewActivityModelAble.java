package com.belvavan.owner.model.recruitment;

import android.content.Context;
import android.os.Handler;

/**
 * Publishes a recruitment post with all of its fields; the reply arrives on the handler.
 */
public interface PreviewActivityModelAble {
    void getPreview(Context context, String companyInfoId, String ownerID, String size, String kind, String address,
                    String phoneNumber, String discription, String name, String recruitingNumber, String salary,
                    String trunkType, String license, String experience, String requirement, String insideReccommend,
                    String webRecruiting, String workingSpace, String welfare, Handler handler);
}
