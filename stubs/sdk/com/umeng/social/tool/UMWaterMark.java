// Stand-in for the Umeng share SDK watermark tools (com.umeng.social.tool), not the real SDK.
// Watermark settings; no image is processed here, so they are accepted and not applied.
package com.umeng.social.tool;

public class UMWaterMark {

    /** 0 = opaque, 1 = fully transparent. */
    public void setTransparent(float transparent) {
    }
}
