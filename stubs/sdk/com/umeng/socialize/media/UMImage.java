// Stand-in for the Umeng share SDK (com.umeng.socialize), not the real SDK.
// An image to share, from a drawable resource or a URL; nothing is loaded or watermarked here.
package com.umeng.socialize.media;

import android.content.Context;

import com.umeng.social.tool.UMImageMark;

public class UMImage extends BaseMediaObject {

    public UMImage(Context context, int resId) {
    }

    public UMImage(Context context, String url) {
    }

    public UMImage(Context context, int resId, UMImageMark mark) {
    }
}
