/*
 * Runs the first step of a payment-password reset: the phone the user types must match the
 * account's phone before an SMS code is sent. getNote loads account info for the saved personalid.
 * retHandler compares its teleNum with the view's phone and calls sendNote only on a match.
 * sendNote starts a 60-second countdown and asks NoteCode to send the code. subNote submits the
 * typed code, and judgeHandler, which is given to NoteCode, moves the view on at 402. All handlers
 * and the countdown run on the constructing thread's Looper.
 */
package com.belvavan.owner.presenter.mine;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.owner.entity.MyPageInfo;
import com.belvavan.owner.model.remote.MyPageModelAble;
import com.belvavan.owner.model.remote.mine.MyPageModel;
import com.belvavan.owner.utils.SpUtils;
import com.belvavan.owner.utils.function.NoteCode;
import com.belvavan.owner.view.mine.ForgetPayPwdFirstActivityAble;

public class ForgetPayPwdFirstPresenter {
    private Context context;
    private ForgetPayPwdFirstActivityAble forgetPayPwdFirstActivityAble;
    private MyPageModelAble myPageModelAble;
    private NoteCode noteCode;
    private String phone;
    private String note;

    public ForgetPayPwdFirstPresenter(Context context, ForgetPayPwdFirstActivityAble forgetPayPwdFirstActivityAble) {
        this.forgetPayPwdFirstActivityAble = forgetPayPwdFirstActivityAble;
        this.context = context;
        myPageModelAble = new MyPageModel();
        // judgeHandler is a field initializer, so it is assigned before this constructor body runs
        // even though it is declared later.
        noteCode = new NoteCode(context, judgeHandler);
    }

    public void getNote() {
        // personalid is read from SpUtils under the key "personalid". This method does not show a
        // loading circle, yet both retHandler branches hide one.
        myPageModelAble.getNameOrPhone(SpUtils.getID(context, "personalid"), context, retHandler);
    }

    private Handler retHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    forgetPayPwdFirstActivityAble.hideLoadingCircle();

                    // Code 101 must carry a MyPageInfo, because the cast has no check.
                    MyPageInfo myPageInfo = (MyPageInfo) msg.obj;

                    if (myPageInfo.getStatus().equals("0")) {
                        // phoneText is read when the reply arrives, so edits made while waiting
                        // count. The comparison is exact string equality, so "138 0000 0000"
                        // against a stored "13800000000" shows the wrong-phone toast.
                        if (myPageInfo.getResult().getTeleNum().equals(forgetPayPwdFirstActivityAble.phoneText()))
                            sendNote(forgetPayPwdFirstActivityAble.phoneText());
                        else forgetPayPwdFirstActivityAble.showToast("输入手机号有误");
                    } else {
                        forgetPayPwdFirstActivityAble.showToast(myPageInfo.getMessage());
                    }
                    break;
                case 102:
                    forgetPayPwdFirstActivityAble.hideLoadingCircle();
                    forgetPayPwdFirstActivityAble.showToast("网络不给力，请检查网络设置");
                    break;
            }
        }
    };

    /**
     * Public, so the view can also call it directly and skip the phone match in retHandler. The
     * countdown starts before sending, whatever NoteCode reports.
     */
    public void sendNote(String phone) {
        CountDown();
        noteCode.sendNote(phone);
    }

    public void subNote(String phone, String note) {
        this.phone = phone;
        this.note = note;
        noteCode.subNote(phone, note);
    }

    /**
     * On 402 the code check is hidden and then startIntent is called. On 403 the toast text comes
     * from the "detail" Bundle key.
     */
    private Handler judgeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 401:
                    forgetPayPwdFirstActivityAble.showToast("验证码发送成功");
                    break;
                case 402:
                    forgetPayPwdFirstActivityAble.showToast("验证成功");
                    forgetPayPwdFirstActivityAble.hideNoteJudge();
                    forgetPayPwdFirstActivityAble.startIntent();
                    break;
                case 403:
                    forgetPayPwdFirstActivityAble.showToast(msg.getData().getString("detail"));
                    break;
            }
        }
    };

    /**
     * Delays the first tick by one second, so the view first sees "59s".
     */
    private void CountDown() {
        handler.postDelayed(runnable, 1000);
    }

    int recLenn = 60;
    Handler handler = new Handler();
    /**
     * After 60 ticks recLenn reaches 0. "0s" is shown, recLenn is reset to 60, and the repost made
     * just above is cancelled before countDownStop is called.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            recLenn--;
            forgetPayPwdFirstActivityAble.countDownStart(recLenn + "s");
            handler.postDelayed(this, 1000);
            if (recLenn == 0) {
                recLenn = 60;
                handler.removeCallbacks(this);
                forgetPayPwdFirstActivityAble.countDownStop();
            }
        }
    };
}
