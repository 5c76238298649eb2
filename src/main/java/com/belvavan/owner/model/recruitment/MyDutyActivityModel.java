/*
 * Loads one page of the current person's task orders. The public method saves the Context in a
 * field and then calls the private request method, which needs that field to read the person id
 * through SpUtils. The shared field is overwritten on every call. The GET reply is parsed as
 * MyDutyinfo for what 101 and falls back to SendResult with what 111 if that parse throws. A
 * network error gives what 102.
 */
package com.belvavan.owner.model.recruitment;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.belvavan.owner.constants.ApiUrl;
import com.belvavan.owner.entity.MyDutyinfo;
import com.belvavan.owner.entity.SendResult;
import com.belvavan.owner.model.MyDutyActivityModelAble;
import com.belvavan.owner.utils.HttpUtils;
import com.belvavan.owner.utils.SpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

/**
  * 获取任务Model类
 */

public class MyDutyActivityModel implements MyDutyActivityModelAble {

    /**
     * Holds the most recent caller's Context. It must be set before getMyTaskDemand runs, which
     * getMyTasksDemand does.
     */
    private Context context;

    /**
      * 将我的任务暴露的方法
     */

    @Override
    public void getMyTasksDemand(Context context, String id,String pageNo,String pageCount, Handler handler) {
        this.context=context;
        getMyTaskDemand(id,pageNo,pageCount,handler);
    }

    /**
      * 将我的任务抽取的方法
     */

    private void getMyTaskDemand(String id, String pageNo, String pageCount, final Handler handler) {

        //请求接口的地址
        final String url = ApiUrl.BASE_API_URL +"/belvavan_app/rest/driver/v1/mine/taskOrder";  //接口地址
        //请求数据的键值对
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", pageNo);
        params.put("pageCount", pageCount);
        // personID is read through SpUtils.getSjid under the key "sjid" using the saved Context,
        // so the field must already hold a Context at this point.
        params.put("personID", SpUtils.getSjid(context,"sjid"));

        //调用的是我的任务的网络请求
        HttpUtils.sendGet(url, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                //成功网络请求操作
                Message message = new Message();
                try {
                    MyDutyinfo myDutyinfo = new Gson().fromJson(result, MyDutyinfo.class);
                    message.obj = myDutyinfo;
                    message.what = 101;
                } catch (Exception e) {
                    //如果解析错误
                    SendResult sendResult = new Gson().fromJson(result, SendResult.class);
                    message.obj = sendResult;
                    message.what = 111;
                }
                handler.sendMessage(message);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                //失败网络请求操作
                Message message = new Message();
                message.what = 102;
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
