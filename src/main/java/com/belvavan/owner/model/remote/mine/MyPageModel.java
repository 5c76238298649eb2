/*
 * Serves the owner's profile page: loading the profile and logging out, each reporting through a
 * Handler with 101 on success and 102 on error. Both public methods store the context in one
 * shared field before calling their private worker. The profile load parses MyPageInfo and, before
 * posting it, copies selected fields into preferences through SpUtils using that stored context.
 * Logout sends a PUT with the personnel id and the fixed type "owner", parsing the reply as
 * SendNoResult.
 */
package com.belvavan.owner.model.remote.mine;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.belvavan.owner.constants.ApiUrl;
import com.belvavan.owner.entity.MyPageInfo;
import com.belvavan.owner.entity.SendNoResult;
import com.belvavan.owner.model.remote.MyPageModelAble;
import com.belvavan.owner.utils.HttpUtils;
import com.belvavan.owner.utils.SpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class MyPageModel implements MyPageModelAble {

    /**
     * Shared by both requests and read later inside the profile callback, so it holds whichever
     * context was assigned last when the response arrives.
     */
    private Context context;

    @Override
    public void getNameOrPhone(String personalid, Context context, Handler handler) {
        this.context = context;
        getName(personalid, handler);
    }


    private void getName(String personalid, final Handler handler) {
        // The id goes in the path, e.g. personalid "7" gives BASE_API_URL_V1 +
        // "/mine/mypageinfo/7"; the map stays empty.
        String url = ApiUrl.BASE_API_URL_V1 + "/mine/mypageinfo/" + personalid;
        Map<String, String> map = new HashMap<>();
        HttpUtils.sendGet(url, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                MyPageInfo myPageInfo = new Gson().fromJson(s, MyPageInfo.class);

                // getResult() must be non-null here. An empty issj or sjid, or a jobNum of zero or
                // less, skips that write and leaves any earlier stored value untouched; e.g.
                // jobNum 3 is stored, 0 is not. All writes finish before the message is posted.
                if (!TextUtils.isEmpty(myPageInfo.getResult().getIssj())) {
                    SpUtils.putIssj(context, "issj", myPageInfo.getResult().getIssj());
                }
                if (!TextUtils.isEmpty(myPageInfo.getResult().getSjid())) {
                    SpUtils.putSjid(context, "sjid", myPageInfo.getResult().getSjid());
                }
                if (myPageInfo.getResult().getJobNum() > 0) {
                    SpUtils.putJobNum(context, "jobnum", myPageInfo.getResult().getJobNum());
                }
                Message message = new Message();
                message.what = 101;
                message.obj = myPageInfo;
                handler.sendMessage(message);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Message message = new Message();
                message.what = 102;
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

    @Override
    public void logOut(Context context, String personalid, Handler handler) {
        this.context = context;
        loginOut(personalid, handler);
    }

    private void loginOut(String personalid, final Handler handler) {
        // The path is appended without a leading slash, so the URL is only well-formed if
        // BASE_API_URL ends in one.
        String url = ApiUrl.BASE_API_URL + "belvavan_app/rest/message/v1/universal/logout";
        Map<String, String> map = new HashMap<>();
        map.put("personnalId", personalid);
        map.put("personnalType", "owner");
        HttpUtils.sendPut(url, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                SendNoResult sendNoResult = new Gson().fromJson(s, SendNoResult.class);
                Message message = new Message();
                message.what = 101;
                message.obj = sendNoResult;
                handler.sendMessage(message);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Message message = new Message();
                message.what = 102;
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
