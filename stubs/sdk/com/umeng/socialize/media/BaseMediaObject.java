// Stand-in for the Umeng share SDK (com.umeng.socialize), not the real SDK.
// Common part of shareable media: an optional thumbnail.
package com.umeng.socialize.media;

public abstract class BaseMediaObject {

    private UMImage thumb;

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
