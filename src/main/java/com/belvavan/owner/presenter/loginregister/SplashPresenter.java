/*
 * Sends login credentials through LoginModel and turns the model's reply into calls on the login
 * view. The reply arrives as a Message on retHandler. getId only starts the request, and the
 * outcome comes later on the thread whose Looper retHandler was bound to when the presenter was
 * built. For reply codes 101 and 111 it also registers a JPush alias and tag. That registration
 * uses the id saved under "regId" and the context given to the constructor, not the one passed to
 * getId.
 */
package com.belvavan.owner.presenter.loginregister;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import cn.jpush.android.api.JPushInterface;

import com.belvavan.owner.entity.LoginInfo;
import com.belvavan.owner.entity.SendResult;
import com.belvavan.owner.model.loginregister.LoginModel;
import com.belvavan.owner.model.loginregister.LoginModelAble;
import com.belvavan.owner.utils.SpUtils;
import com.belvavan.owner.view.loginregister.LoginActivityAble;

import java.util.HashSet;
import java.util.Set;

/**
 * 登陆界面提交用户信息并且获得返回的id
 */

public class SplashPresenter {

    private LoginActivityAble loginActivityAble;
    private LoginModelAble loginModelAble;
    private Context context;


    public SplashPresenter( LoginActivityAble loginActivityAble ,Context context) {

        this.loginActivityAble = loginActivityAble;
        this.loginModelAble = new LoginModel();
        this.context = context;
    }


    /**
     * Forwards the credentials, token and alias with retHandler; the model is expected to post its
     * result there, so nothing is returned here.
     */
    public void getId(Context context,String name, String pwd,String  token,String alias){
        loginModelAble.getId(context ,name, pwd,token ,alias,retHandler);

    }


//判断用户此时是否这录，和注册用户id传给极光推送的标签别名

    private Handler retHandler = new Handler() {
        // Dispatches on msg.what, and any code other than 101, 102 and 111 is ignored. Only 101
        // passes true to bool. msg.obj is cast to LoginInfo for 101 but to SendResult for 111, so
        // the model must pair each payload type with its code or the cast throws.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 111:
                    loginActivityAble.bool(false);
                    SendResult sendResult = (SendResult) msg.obj;
                    loginActivityAble.startActivity(0);
                    loginActivityAble.showToast(sendResult.getMessage());
                    // The same one-tag set is built in both login branches and sent with the
                    // stored registration id as the alias.
                    Set<String> sets2 = new HashSet<>();
                    sets2.add("andfixdemo");
                    //调用JPush API设置Tag
                    JPushInterface.setAliasAndTags(context, SpUtils.getRegId(context, "regId"), sets2,null);
                    break;
                case 101:

                    loginActivityAble.bool(true);
                    LoginInfo loginInfo = (LoginInfo) msg.obj;
                    loginActivityAble.showToast(loginInfo.getMessage());
                    loginActivityAble.startActivity(0);
                    Set<String> sets = new HashSet<>();
                    sets.add("andfixdemo");
                    //调用JPush API设置Tag
                    JPushInterface.setAliasAndTags(context, SpUtils.getRegId(context, "regId"), sets,null);
                    break;
                case 102:
                    loginActivityAble.bool(false);
                    loginActivityAble.startActivity(0);
                    loginActivityAble.bool(false);
                    loginActivityAble.showToast("网络不给力，请检查网络设置");
                    break;
            }
        }
    };


}
