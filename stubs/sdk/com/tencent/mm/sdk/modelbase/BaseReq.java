// Stand-in for the WeChat open SDK (com.tencent.mm.sdk), not the real SDK.
// Base of requests sent to WeChat; getType identifies the kind of request.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public abstract int getType();
}
