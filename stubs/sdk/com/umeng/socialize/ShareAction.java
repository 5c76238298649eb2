// Stand-in for the Umeng share SDK (com.umeng.socialize), not the real SDK.
// No platform app is opened. share() answers its listener on the main thread from what it was
// given: onStart then onResult when a platform and some content (text or media) are set, onError
// when the platform or the content is missing.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private String text;
    private boolean hasMedia;
    private SHARE_MEDIA platform;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        hasMedia |= image != null;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        hasMedia |= web != null;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        final UMShareListener listener = callback;
        if (listener == null) {
            return;
        }
        final SHARE_MEDIA target = platform;
        final boolean hasContent = hasMedia || !TextUtils.isEmpty(text);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (target == null) {
                    listener.onError(null, new IllegalStateException("no share platform set"));
                } else if (!hasContent) {
                    listener.onError(target, new IllegalStateException("nothing to share"));
                } else {
                    listener.onStart(target);
                    listener.onResult(target);
                }
            }
        });
    }
}
