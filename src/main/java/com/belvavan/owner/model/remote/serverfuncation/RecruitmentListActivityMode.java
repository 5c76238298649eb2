/*
 * Loads resumes for one person id with an HTTP GET whose only input is that id, added to the URL
 * path. getId sends an empty parameter map and returns at once. The callback later posts what 101
 * with a parsed RecruitmentListInfo, or what 102 with the failure's message.
 */
package com.belvavan.owner.model.remote.serverfuncation;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.belvavan.owner.constants.ApiUrl;
import com.belvavan.owner.entity.RecruitmentListInfo;
import com.belvavan.owner.model.remote.RecruitmentListActivityModeAble;
import com.belvavan.owner.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class RecruitmentListActivityMode implements RecruitmentListActivityModeAble{


    @Override
    public void getId(Context context, String id, Handler handler) {
//        id-:人员/资源专员ID
        String url = ApiUrl.BASE_API_URL_V1 +"/recruitment/resumes/"+id;
        // The map is left empty, so sendGet still receives a non-null map.
        Map<String, String> params = new HashMap<>();
        HttpUtils.sendGet(url, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String response) {
                RecruitmentListInfo personalInfo = new Gson().fromJson(response, RecruitmentListInfo.class);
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
