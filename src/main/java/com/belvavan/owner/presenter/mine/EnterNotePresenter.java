/*
 * Drives a screen that checks an SMS code and then binds a bank card. sendNote, or getNote, which
 * reads the phone from the view, starts a 60-second countdown and asks NoteCode to send a code.
 * subNote submits the typed code, and noteHandler, which is given to NoteCode, reacts to codes
 * 401, 402 and 403. On 402 it calls the view's sendBankInfor. setBankCar passes the card details
 * to the model, whose reply arrives on retHandler. Every Handler here is built with no Looper
 * argument, so it binds to the constructing thread, which must have a Looper, such as the main
 * thread.
 */
package com.belvavan.owner.presenter.mine;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.owner.entity.SendNoResult;
import com.belvavan.owner.model.remote.EnterNoteModelAble;
import com.belvavan.owner.model.remote.mine.EnterNoteModel;
import com.belvavan.owner.utils.function.NoteCode;
import com.belvavan.owner.view.mine.EnterNoteActivityAble;

public class EnterNotePresenter {
    private EnterNoteActivityAble enterNoteActivityAble;
    private EnterNoteModelAble enterNoteModelAble;
    private NoteCode noteCode;
    private String phone;
    private String note;

    public EnterNotePresenter(Context context, EnterNoteActivityAble enterNoteActivityAble) {
        this.enterNoteActivityAble = enterNoteActivityAble;
        enterNoteModelAble = new EnterNoteModel();
        // noteHandler is declared below, but Java runs field initializers before the constructor
        // body, so it is already set when passed here.
        noteCode = new NoteCode(context,noteHandler);
    }
    /**
     * Handles the binding reply. Code 101 must carry a SendNoResult in obj, because it is cast
     * without a check. Code 102 only hides the loading circle and shows no toast.
     */
    private Handler retHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    // Only status "0" is a bound card; any other shows the server's message.
                    SendNoResult sendNoResult = (SendNoResult) msg.obj;
                    enterNoteActivityAble.hideLoadingCircle();
                    if (sendNoResult.getStatus().equals("0")) {
                        enterNoteActivityAble.showToast("绑定银行卡成功");
                        enterNoteActivityAble.startDialog();
                    } else {
                        enterNoteActivityAble.showToast(sendNoResult.getMessage());
                    }
                    break;
                case 102:
                    enterNoteActivityAble.hideLoadingCircle();
                    break;
            }
        }
    };
    public void setBankCar(Context context, String personalid, String bankname, String banktype, String bankcard, String idcard, String banknum, String username){
        enterNoteModelAble.setBankCard(context,personalid, bankname, banktype, bankcard, idcard, banknum,username,retHandler);
    }
    public void getNote(){
        sendNote(enterNoteActivityAble.phoneText());
    }
    /**
     * The countdown starts at once, whether or not NoteCode later reports 401 or 403.
     */
    public void sendNote(String phone) {
        CountDown();
        noteCode.sendNote(phone);
    }
    /**
     * The result of the check arrives on noteHandler, not as a return value.
     */
    public void subNote(String phone,String note) {
        this.phone = phone;
        this.note = note;
        noteCode.subNote(phone,note);
    }
    /**
     * On 403 the toast text comes from the "detail" key of the message Bundle; if that key is
     * missing, getString returns null.
     */
    private Handler noteHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 401:
                    enterNoteActivityAble.showToast("验证码发送成功");
                    break;
                case 402:
                    enterNoteActivityAble.showToast("验证成功");
                    enterNoteActivityAble.sendBankInfor();
                    break;
                case 403:
                    enterNoteActivityAble.showToast(msg.getData().getString("detail"));
                    break;
            }
        }
    };

    /**
     * The first tick is delayed one second rather than run at once, so the first text the view
     * gets is "59s".
     */
    private void CountDown(){
        handler.postDelayed(runnable,1000);
    }
    /**
     * Holds the seconds left. It rests at 60 and is set back to 60 when a countdown ends, so the
     * next one starts full.
     */
    int recLenn = 60;
    Handler handler = new Handler();
    /**
     * Each tick decrements, shows the text and reposts itself, so 60 becomes 59 and "59s" is
     * shown. On the 60th tick the value reaches 0 and "0s" is shown. The repost just made is then
     * cancelled with removeCallbacks, and countDownStop is called. Because the repost comes before
     * the check, the removal is what ends the loop.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            recLenn--;
            enterNoteActivityAble.countDownStart(recLenn+"s");
            handler.postDelayed(this,1000);
            if (recLenn == 0){
                recLenn = 60;
                handler.removeCallbacks(this);
                enterNoteActivityAble.countDownStop();
            }
        }
    };

}
