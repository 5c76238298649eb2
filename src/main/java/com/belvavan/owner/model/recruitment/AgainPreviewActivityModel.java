/*
 * Requests a second preview of an existing recruitment by PUT, with the recruiting id placed in
 * the path and an empty parameter map. The response is parsed into the same PreviewInfo type that
 * PreviewActivityModel uses and is delivered with what 101. Errors arrive as what 102 carrying the
 * error message.
 */
package com.belvavan.owner.model.recruitment;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.belvavan.owner.constants.ApiUrl;
import com.belvavan.owner.entity.PreviewInfo;
import com.belvavan.owner.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

/**
  * 获取再次预览的ModelC类
 */

public class AgainPreviewActivityModel implements AgainPreviewActivityModelAble {

    @Override
    public void getPreview(Context context, String recruitingId, final Handler handler) {
        //请求的地址
        final String url = ApiUrl.BASE_API_URL_V1+"/recruitment/redistribute/"+recruitingId;
        //请求的参数
        Map<String, String> params = new HashMap<>();

        //网络请求的接口
        HttpUtils.sendPut(url, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // No fallback parse is tried here: a body that does not match PreviewInfo makes
                // Gson throw, and no message is sent.
                PreviewInfo previewInfo = new Gson().fromJson(s, PreviewInfo.class);
                Message message = new Message();
                message.what = 101;
                message.obj = previewInfo;
                handler.sendMessage(message);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Message message = new Message();
                //失败
                message.what = 102;
                // getMessage can return null, so handlers must accept a null obj for what 102.
                message.obj = throwable.getMessage();
                handler.sendMessage(message);
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
