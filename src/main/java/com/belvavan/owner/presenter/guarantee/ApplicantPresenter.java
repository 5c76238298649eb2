/*
 * Loads one driver's details by id for display. getDriver shows the loading circle and asks the
 * model with retHandler. When the reply arrives, retHandler passes the Applicant to the view on
 * status "0" or otherwise toasts the server's message, then hides the circle in both cases.
 */
package com.belvavan.owner.presenter.guarantee;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.owner.entity.Applicant;
import com.belvavan.owner.model.remote.ApplicantModelAble;
import com.belvavan.owner.model.remote.guarantee.ApplicantModel;
import com.belvavan.owner.view.serverfuncation.guarantee.ApplicantActivityAble;

public class ApplicantPresenter {
    private ApplicantActivityAble applicantActivityAble;
    private ApplicantModelAble applicantModelAble;
    public ApplicantPresenter(ApplicantActivityAble applicantActivityAble){
        this.applicantActivityAble=applicantActivityAble;
        applicantModelAble=new ApplicantModel();
    }
    //网络请求
    public void getDriver(Context context,String driverId){
        applicantActivityAble.showLoadingCircle();
        // Returns at once; the result arrives later as a Message on retHandler, so no data exists
        // when getDriver returns.
        applicantModelAble.laodMessage(context,driverId,retHandler);
    }
    private Handler retHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 101:
                    Applicant applicant=(Applicant) msg.obj;
                    if(applicant.getStatus().equals("0")){
                        applicantActivityAble.sendMessage(applicant);
                    }else {
                        applicantActivityAble.showToast(applicant.getMessage());
                    }
                    applicantActivityAble.hideLoadingCircle();
                    break;
                // Code 102 is handled without reading msg.obj, so the model need not attach a
                // result object to it.
                case 102:
                    applicantActivityAble.showToast("网络不给力，请检查网络设置");
                    applicantActivityAble.hideLoadingCircle();
                    break;
            }
        }
    };
}
