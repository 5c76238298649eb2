/*
 * Handles the second step of changing the phone number: it sends an SMS code to the new number,
 * checks the code, then saves the number. getNote starts a 60-second countdown and asks NoteCode
 * to send the code. subNote asks NoteCode to verify it. NoteCode answers on noteHandler, and on
 * 402 the presenter calls setPhoneNumber, whose reply arrives on retHandler. Both getNote and
 * subNote overwrite the shared phone field, so the value present at 402 is the one saved.
 */
package com.belvavan.owner.presenter.mine;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.owner.entity.SendNoResult;
import com.belvavan.owner.model.remote.ChangePhoneSecondModelAble;
import com.belvavan.owner.model.remote.mine.ChangePhoneSecondModel;
import com.belvavan.owner.utils.SpUtils;
import com.belvavan.owner.utils.function.NoteCode;
import com.belvavan.owner.view.mine.ChangePhoneSecondActivityAble;

public class ChangePhoneSecondPresenter {
    private Context context;
    private ChangePhoneSecondActivityAble changePhoneSecondActivityAble;
    private ChangePhoneSecondModelAble changePhoneSecondModelable;
    private NoteCode noteCode;
    private String phone;
    private String note;

    public ChangePhoneSecondPresenter(Context context, ChangePhoneSecondActivityAble changePhoneSecondActivityAble) {
        this.context = context;
        this.changePhoneSecondActivityAble = changePhoneSecondActivityAble;
        changePhoneSecondModelable = new ChangePhoneSecondModel();
        noteCode = new NoteCode(context, noteHandler);
    }

    public void getNote(String phone) {
        this.phone = phone;
        // The countdown starts before the send request, so the timer runs whatever the send result
        // turns out to be.
        CountDown();
        noteCode.sendNote(phone);
    }

    public void subNote(String phone, String note) {
        this.phone = phone;
        this.note = note;
        noteCode.subNote(phone, note);
    }

    public void setPhoneNumber(String personalid, String mobile) {
        changePhoneSecondModelable.setPhoneNumber(context, personalid, mobile, retHandler);
    }

    private Handler retHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 101:
                    SendNoResult sendNoResult = (SendNoResult) msg.obj;
                    if (sendNoResult.getStatus().equals("0")) {
                        changePhoneSecondActivityAble.sendServer();
                        changePhoneSecondActivityAble.hideNoteJudge();
                    } else {
                        changePhoneSecondActivityAble.showToast(sendNoResult.getMessage());
                    }
                    break;
                case 102:
                    changePhoneSecondActivityAble.showToast("更改失败");
                    changePhoneSecondActivityAble.hideLoadingCircle();
                    break;
            }
        }
    };
    private Handler noteHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 401 means the code was sent, 402 means it was verified, and 403 is a failure
                // whose text is in the "detail" entry of the message data.
                case 401:
                    changePhoneSecondActivityAble.showToast("验证码发送成功");
                    break;
                case 402:
                    String personalid = SpUtils.getID(context, "personalid");
                    // The number saved is the phone passed to subNote, whose code was verified.
                    setPhoneNumber(personalid, phone);
                    changePhoneSecondActivityAble.showToast("验证成功");
                    changePhoneSecondActivityAble.hideNoteJudge();
                    break;
                case 403:
                    changePhoneSecondActivityAble.showToast(msg.getData().getString("detail"));
                    break;
            }
        }
    };


    /**
     * Seconds left on the resend timer. It goes back to 60 when it reaches zero, so the next
     * getNote counts a full minute again.
     */
    int recLenn = 60;
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Each tick lowers the count and shows it: starting from 60, the first tick shows
            // "59s" and the sixtieth shows "0s". The repost happens before the zero check, so
            // removeCallbacks is what cancels that last pending tick.
            recLenn--;
            changePhoneSecondActivityAble.countDownStart(recLenn + "s");
            handler.postDelayed(this, 1000);
            if (recLenn == 0) {
                recLenn = 60;
                handler.removeCallbacks(this);
                changePhoneSecondActivityAble.countDownStop();
            }
        }
    };

    private void CountDown() {
        handler.postDelayed(runnable, 1000);
    }
}
