// Stand-in for the Umeng share SDK watermark tools (com.umeng.social.tool), not the real SDK.
// An image watermark (bitmap, gravity, margins); no image is processed here, so nothing is applied.
package com.umeng.social.tool;

import android.graphics.Bitmap;

public class UMImageMark extends UMWaterMark {

    public void setGravity(int gravity) {
    }

    public void setMarkBitmap(Bitmap bitmap) {
    }

    public void setMargins(int left, int top, int right, int bottom) {
    }
}
