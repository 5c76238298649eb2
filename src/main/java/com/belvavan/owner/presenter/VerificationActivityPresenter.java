/*
 * Drives SMS code verification and the submission that follows it. sendNote asks NoteCode to send
 * a code and starts a 60-second on-screen countdown, and subNote shows a spinner and submits the
 * code. NoteCode reports back to getHandler. On success (402) the presenter reads goods id,
 * mileage and state from the view and passes them to the model, whose answer arrives at a new
 * RegisterHander.
 */
package com.belvavan.owner.presenter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.belvavan.owner.entity.VerificationInfo;
import com.belvavan.owner.model.VerificationActivityModelAble;
import com.belvavan.owner.model.recruitment.VerificationActivityModel;
import com.belvavan.owner.utils.function.NoteCode;
import com.belvavan.owner.view.mine.myduty.VerificationActivityAble;

public class VerificationActivityPresenter {
    private VerificationActivityModelAble verificationActivityModelAble;
    private VerificationActivityAble verificationActivityAble;
    private Context context;

    private NoteCode noteCode;

    public VerificationActivityPresenter(Context context,VerificationActivityAble verificationActivityAble){
        this.verificationActivityAble = verificationActivityAble;
        verificationActivityModelAble = new VerificationActivityModel();
        this.context = context;

        // getHandler is declared further down, but field initialisers run before this constructor
        // body, so NoteCode receives a non-null Handler.
        noteCode = new NoteCode(context,getHandler);
    }

    String content;
    public void getNote(){
        content = verificationActivityAble.getName();
        sendNote(content);
    }

    public void sendNote(String number){
        noteCode.sendNote(number);
        CountDown();
    }
    /**
     * Seconds left in the countdown. The runnable lowers it once a second and sets it back to 60
     * when it reaches 0.
     */
    int recLen = 0;
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            recLen --;
            verificationActivityAble.countDownStart(recLen+"s");
            // The repost has to come before the zero check, because removeCallbacks then cancels
            // the post just made. Starting from 60, the ticks show 59s, 58s and so on down to 0s,
            // sixty in all, and then countDownStop runs.
            handler.postDelayed(this,1000);
            if(recLen == 0){
                recLen = 60;
                handler.removeCallbacks(this);
                verificationActivityAble.countDownStop();
            }
        }
    };

    public void subNote(String number ,String code){
        verificationActivityAble.showLoadingCircle();
        noteCode.subNote(number, code);
    }


    private void CountDown(){
        recLen = 60;
        // The first tick comes one second after sending, so the display starts at 59s.
        handler.postDelayed(runnable,1000);
    }

    private Handler getHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 401:
                    verificationActivityAble.showToast("发送验证码成功");
                    verificationActivityAble.hideLoadingCircle();
                    break;
                case 402:
                    verificationActivityAble.showToast("验证成功");
                    // These fields are read from the view only after the code is accepted, so they
                    // reflect what is on screen at that moment.
                    String goodsid = verificationActivityAble.getGoodsid();
                    String mileage = verificationActivityAble.getMileage();
                    String state = verificationActivityAble.getState();
                    verificationActivityModelAble.getGoodsid(context,goodsid,state,mileage,new RegisterHander());
                    verificationActivityAble.hideLoadingCircle();
                    break;
                case 403:
                    // Failure 403 carries its text in the message Bundle under "detail", not in
                    // obj.
                    Bundle data = msg.getData();
                    verificationActivityAble.showToast(data.getString("detail").toString());
                    verificationActivityAble.hideLoadingCircle();
                    break;
            }
        }
    };

    class RegisterHander extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 101:
                    VerificationInfo verificationInfo = (VerificationInfo) msg.obj;
                    // Both branches toast the server's message, and only status "0" goes on to
                    // startIntent.
                    if(verificationInfo.getStatus().equals("0")){
                        verificationActivityAble.showToast(verificationInfo.getMessage());
                        verificationActivityAble.startIntent();
                    }else{
                        verificationActivityAble.showToast(verificationInfo.getMessage());
                    }
                    break;
                case 102:
                    verificationActivityAble.showToast("网络不给力，请检查网络设置");
                    break;
            }
        }
    }
}
