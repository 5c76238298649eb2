// Stand-in for the WeChat open SDK (com.tencent.mm.sdk), not the real SDK.
// The API handle returned by WXAPIFactory.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    boolean isWXAppSupportAPI();

    boolean sendReq(BaseReq req);
}
