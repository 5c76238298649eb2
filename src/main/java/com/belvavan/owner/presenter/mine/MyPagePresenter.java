/*
 * Loads the owner's profile summary into the "mine" fragment, logs the user out, and acts on the
 * saved authentication state. Each request shows the loading circle and passes a Handler to the
 * model. That Handler turns the reply into view calls on the thread that built the presenter.
 * getNameOrPhone also stores the Context that checkAuthState later uses, so checkAuthState needs
 * an earlier getNameOrPhone call.
 */
package com.belvavan.owner.presenter.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.belvavan.owner.R;
import com.belvavan.owner.constants.ApiUrl;
import com.belvavan.owner.entity.MyPageInfo;
import com.belvavan.owner.entity.SendNoResult;
import com.belvavan.owner.model.remote.MyPageModelAble;
import com.belvavan.owner.model.remote.mine.MyPageModel;
import com.belvavan.owner.utils.SpUtils;
import com.belvavan.owner.view.loginregister.register.AttestationActivity;
import com.belvavan.owner.view.mine.MyPageFragmentAble;

import java.util.Date;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class MyPagePresenter {
    private MyPageFragmentAble myPageFragmentAble;
    private MyPageModelAble myPageModelAble;
    /**
     * Set only by getNameOrPhone and read only by checkAuthState; it holds the Context of the
     * latest profile request.
     */
    private Context context;
    public MyPagePresenter(MyPageFragmentAble myPageFragmentAble){
        this.myPageFragmentAble=myPageFragmentAble;
        myPageModelAble=new MyPageModel();
    }
    public void getNameOrPhone(String personalid,Context context){
        this.context=context;
        myPageFragmentAble.showLoadingCircle();
        myPageModelAble.getNameOrPhone(personalid,context,retHandler);
    }
    /**
     * The no-argument constructor ties it to the Looper of the thread that constructs the
     * presenter. Code 101 carries the parsed MyPageInfo in obj, and code 102 is handled as a
     * network failure. Any other code is ignored and leaves the loading circle showing.
     */
    private Handler retHandler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 101:
                    MyPageInfo myPageInfo= (MyPageInfo) msg.obj;
                    // Status "0" is the only path that fills the view; any other status shows the
                    // server's message instead. The loading circle is hidden in both cases.
                    if(myPageInfo.getStatus().equals("0")){
                        setResource(myPageInfo);
                        myPageFragmentAble.sendEntity(myPageInfo);
                    }else{
                        myPageFragmentAble.showToast(myPageInfo.getMessage());
                    }
                    myPageFragmentAble.hideLoadingCircle();
                    break;
                case 102:
                    myPageFragmentAble.hideLoadingCircle();
                    myPageFragmentAble.showToast("网络不给力，请检查网络设置");
                    break;
            }
        }
    };

    /**
     * Copies each result field into the view, with fallbacks for empty values: an empty name shows
     * the guest label and an empty phone shows the no-phone label. Issj is only set when it is
     * non-empty, so a blank value leaves the view as it was.
     */
    private void setResource(MyPageInfo myPageInfo){
        if(!TextUtils.isEmpty(myPageInfo.getResult().getIssj())){
           myPageFragmentAble.setIssj(myPageInfo.getResult().getIssj());
        }
        if(!TextUtils.isEmpty(myPageInfo.getResult().getName())){
            myPageFragmentAble.setName(myPageInfo.getResult().getName());
        }else {
            myPageFragmentAble.setName("游客");
        }
        if(!TextUtils.isEmpty(myPageInfo.getResult().getTeleNum())){
            myPageFragmentAble.setPhone(myPageInfo.getResult().getTeleNum());
        }else {
           myPageFragmentAble.setPhone("没有手机号");
        }
        // A count above zero shows the badge or dot, and zero or below hides it. For example,
        // messageSum 3 sets the badge to 3 and messageSum 0 hides it.
        if(myPageInfo.getResult().getMessageSum()>0){
            myPageFragmentAble.setMessageNumber(myPageInfo.getResult().getMessageSum());
        }else {
            myPageFragmentAble.hideMessageNumber();
        }
        if(myPageInfo.getResult().getDistribute()>0){
            myPageFragmentAble.showTaskPoint();
        }else{
            myPageFragmentAble.hideTaskPoint();
        }
        if(myPageInfo.getResult().getJobNum()>0){
            myPageFragmentAble.showJobPoint();
        }else{
            myPageFragmentAble.hideJobPoint();
        }
        if(myPageInfo.getResult().getTemporary()>0){
            myPageFragmentAble.showLinShiPoint();
        }else{
            myPageFragmentAble.hideLinShiPoint();
        }
        // The same drawable is used while loading and on failure, and the image is cropped to a
        // circle.
        ImageOptions imageOptions=new ImageOptions.Builder().setForceLoadingDrawable(true).setLoadingDrawableId(R.mipmap.icon_chezhu_siji_touxiang)
                .setFailureDrawableId(R.mipmap.icon_chezhu_siji_touxiang).setCircular(true).build();
        // The current time in milliseconds is appended as a query string, so every call requests a
        // different URL for the same head photo path.
        String uri = ApiUrl.BASE_API_URL+ myPageInfo.getResult().getHeadPhoto()+"?"+new Date().getTime();
       x.image().bind(myPageFragmentAble.headPro(), uri, imageOptions);
    }
    //退出
    public void logOut(Context context,String personalid){
        myPageFragmentAble.showLoadingCircle();
        // The reply arrives in logOutHandler. Status "0" reports success to the view, and any
        // other status reports failure.
        myPageModelAble.logOut(context,personalid,logOutHandler);
    }
    private Handler logOutHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 101:
                    myPageFragmentAble.hideLoadingCircle();
                    SendNoResult sendNoResult= (SendNoResult) msg.obj;
                    if(sendNoResult.getStatus().equals("0")){
                        myPageFragmentAble.logOutSuccess();
                    }else{
                        myPageFragmentAble.logOutFail();
                    }
                    break;
                case 102:
                    myPageFragmentAble.hideLoadingCircle();
                    myPageFragmentAble.showToast("网络不给力，请检查网络设置");
                    break;
            }
        }
    };
    /**
     * State "0" opens AttestationActivity, and "3" does the same after a failure toast. States "1"
     * and "2" show the passed or under-review dialog. An empty or unrecognised state does nothing.
     */
    public void checkAuthState() {
        String state = SpUtils.getState(context);
        if(!TextUtils.isEmpty(state)){
           switch (state){
               case "0":
                  context.startActivity(new Intent(context,AttestationActivity.class));
                   break;
               case "1":
                   myPageFragmentAble.showDialog("认证通过","恭喜您！您的认证已经通过了",true,null);
                   break;
               case "2":
                   myPageFragmentAble.showDialog("认证审核中","您的信息正在审核...",true,null);
                   break;
               case "3":
                   myPageFragmentAble.showToast("您的认证失败了，请重新认证");
                   context.startActivity(new Intent(context,AttestationActivity.class));
                   break;
           }
        }
    }
}
