/*
 * Calls the /recruitment/interviewinvatation endpoint with an HTTP GET. The resume, recruiting and
 * owner ids, a time, a place and a phone are sent as parameters. getId fills the map and returns
 * at once. The callback posts what 101 with a parsed RecruitmentListDetailsInfo, or what 102 with
 * the error message.
 */
package com.belvavan.owner.model.remote.serverfuncation;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.belvavan.owner.constants.ApiUrl;
import com.belvavan.owner.entity.RecruitmentListDetailsInfo;
import com.belvavan.owner.model.remote.RecruitmentListDetailsActivityModeAble;
import com.belvavan.owner.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class RecruitmentListDetailsActivityMode implements RecruitmentListDetailsActivityModeAble {


    @Override
    public void getId(Context context, String resumeID, String recruitingId, String ownerID, String time,String place,String name,String phone,Handler handler) {
//        recruitingID:招聘者ID
        String url = ApiUrl.BASE_API_URL_V1 + "/recruitment/interviewinvatation";
        // The keys are sent exactly as written: "resumeID" and "ownerID" end in a capital ID,
        // while "recruitingId" does not.
        Map<String, String> params = new HashMap<>();
        params.put("resumeID",resumeID);
        params.put("recruitingId",recruitingId);
        params.put("ownerID",ownerID);
        params.put("time",time);
        params.put("place",place);
        params.put("phone",phone);
        // This request goes out through sendGet, so every value travels as a GET parameter.
        HttpUtils.sendGet(url, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // No catch surrounds this parse, so a body Gson cannot map throws before any
                // message is sent.
                RecruitmentListDetailsInfo personalInfo = new Gson().fromJson(response, RecruitmentListDetailsInfo.class);
                Message message = new Message();
                message.what = 101;
                message.obj = personalInfo;
                handler.sendMessage(message);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Message message = new Message();
                message.what = 102;
                message.obj = ex.getMessage();
                handler.sendMessage(message);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
