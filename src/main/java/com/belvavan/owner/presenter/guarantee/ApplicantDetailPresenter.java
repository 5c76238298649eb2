/*
 * Sends a driver's name, phone, ID card number and two image URLs to the model, either through
 * postDriver or through putDriver, which also carries a driverId. Each method has its own Handler.
 * Both methods show the loading circle before calling the model, and both handlers hide it on
 * codes 101 and 102. On 101 the server's message is always toasted and sendSuccess is called only
 * for status "0"; on 102 the network-trouble toast is shown instead.
 */
package com.belvavan.owner.presenter.guarantee;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.owner.entity.SendNoResult;
import com.belvavan.owner.model.remote.ApplicantDetailModelAble;
import com.belvavan.owner.model.remote.guarantee.ApplicantDetailModel;
import com.belvavan.owner.view.serverfuncation.guarantee.ApplicantDetailActivityAble;

public class ApplicantDetailPresenter {
    private ApplicantDetailActivityAble applicantDetailActivityAble;
    private ApplicantDetailModelAble applicantDetailModelAble;
    public ApplicantDetailPresenter(ApplicantDetailActivityAble applicantDetailActivityAble){
        this.applicantDetailActivityAble=applicantDetailActivityAble;
        applicantDetailModelAble=new ApplicantDetailModel();
    }
    public void postDriver(Context context,String ownId,String name,String phone,String idCard,String idCardUrl,String driverUrl){
        applicantDetailActivityAble.showLoadingCircle();
        applicantDetailModelAble.postDriver(context,ownId,name,phone,idCard,idCardUrl,driverUrl,postHandler);
    }
    /**
     * Bound to the Looper of the thread that constructs the presenter, so replies posted from a
     * worker thread run there and can touch the view directly.
     */
    private Handler postHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 101:
                    SendNoResult sendNoResult=(SendNoResult) msg.obj;
                    applicantDetailActivityAble.hideLoadingCircle();
                    // The toast below runs for both outcomes, so the server's message serves as
                    // both the success confirmation and the error text.
                    if(sendNoResult.getStatus().equals("0")){
                        applicantDetailActivityAble.sendSuccess();
                    }
                    applicantDetailActivityAble.showToast(sendNoResult.getMessage());
                    break;
                case 102:
                    applicantDetailActivityAble.showToast("网络不给力，请检查网络设置");
                    applicantDetailActivityAble.hideLoadingCircle();
                    break;
            }
        }
    };
    //上传更换上传的信息
    public void putDriver(Context context,String ownId,String name,String phone,String idCard,String driverId,String idCardUrl,String driverUrl){
        applicantDetailActivityAble.showLoadingCircle();
        applicantDetailModelAble.putDriver(context,ownId,name,phone,idCard,driverId, idCardUrl, driverUrl, putHandler);
    }
    private Handler putHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Codes other than 101 and 102 fall through the switch and leave the loading circle
            // shown.
            switch (msg.what){
                case 101:
                    applicantDetailActivityAble.hideLoadingCircle();
                    SendNoResult sendNoResult=(SendNoResult) msg.obj;
                    applicantDetailActivityAble.hideLoadingCircle();
                    if(sendNoResult.getStatus().equals("0")){
                        applicantDetailActivityAble.sendSuccess();
                    }
                    applicantDetailActivityAble.showToast(sendNoResult.getMessage());
                    break;
                case 102:
                    applicantDetailActivityAble.showToast("网络不给力，请检查网络设置");
                    applicantDetailActivityAble.hideLoadingCircle();
                    break;
            }
        }
    };
}
