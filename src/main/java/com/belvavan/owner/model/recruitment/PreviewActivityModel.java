/*
 * Sends the fields of a recruitment posting by POST and returns the server's preview of it. Each
 * of the eighteen text arguments between the Context and the Handler is put into the form map
 * under its own key. The order differs from the parameter list, but nothing is lost because the
 * map is keyed. The reply is parsed into PreviewInfo and posted to the Handler as what 101, and
 * errors post what 102 with the error text.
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
 * description：获取预览信息的model
 */

public class PreviewActivityModel implements PreviewActivityModelAble {

    @Override
    public void getPreview(Context context, String companyInfoId, String ownerID, String size, String kind, String address, String
            phoneNumber, String discription, String name, String recruitingNumber, String salary, String trunkType, String license, String experience, String requirement, String insideReccommend, String webRecruiting, String workingSpace, String welfare, final Handler handler) {

        //请求接口
        final String url = ApiUrl.BASE_API_URL_V1 + "/recruitment/recruitings/";
        //请求参数
        Map<String, String> params = new HashMap<>();
        // Keys are the server's field names and must keep their exact spelling, since a different
        // key would be sent as a different field.
        params.put("size", size);
        params.put("kind", kind);
        params.put("address", address);
        params.put("ownerID", ownerID);
        params.put("name", name);
        params.put("phoneNumber", phoneNumber);
        params.put("discription", discription);
        params.put("recruitingNumber", recruitingNumber);
        params.put("salary", salary);
        params.put("trunkType", trunkType);
        params.put("license", license);
        params.put("experience", experience);
        params.put("requirement", requirement);
        params.put("welfare", welfare);
        params.put("insideReccommend", insideReccommend);
        params.put("webRecruiting", webRecruiting);
        params.put("workingSpace", workingSpace);
        params.put("companyInfoId",companyInfoId);

        //请求网络
        HttpUtils.sendPost(url, params, new Callback.CommonCallback<String>() {
            //成功走的方法
            @Override
            public void onSuccess(String result) {
                // A reply that is not valid for PreviewInfo throws from Gson here and leaves the
                // handler without a message.
                PreviewInfo previewInformation = new Gson().fromJson(result, PreviewInfo.class);
                Message message = new Message();
                message.what = 101;
                message.obj = previewInformation;
                handler.sendMessage(message);

            }
            //失败走的方法
            @Override
            public void onError(Throwable throwable, boolean b) {
                // The error text may be null when the throwable carries no message.
                Message message=new Message();
                message.what=102;
                message.obj=throwable.getMessage();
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
