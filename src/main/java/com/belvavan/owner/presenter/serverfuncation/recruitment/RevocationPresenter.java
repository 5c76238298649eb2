/*
 * Revokes a recruitment posting by its id through RevocationMode and reports the result to a
 * PreviewActivityAble, the same view type PreviewActivityPresenter uses. getRecruitingIDs passes
 * the id and setHandler to the model. Replies only produce toasts: neither branch touches the
 * loading circle or navigates.
 */
package com.belvavan.owner.presenter.serverfuncation.recruitment;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.owner.entity.SendNoResult;
import com.belvavan.owner.model.remote.RevocationModeAble;
import com.belvavan.owner.model.remote.serverfuncation.RevocationMode;
import com.belvavan.owner.view.serverfuncation.recruitment.PreviewActivityAble;

public class RevocationPresenter {
    private Context context;
    private PreviewActivityAble previewActivityAble;
    private RevocationModeAble revocationModeAble;

    public RevocationPresenter(PreviewActivityAble previewActivityAble, Context context) {
        this.context = context;
        this.previewActivityAble = previewActivityAble;
        revocationModeAble = new RevocationMode();
    }

    public void getRecruitingIDs(String recruitingID){
        revocationModeAble.getRecruitingID(context,recruitingID,setHandler);
    }




    /**
     * Runs on the Looper of the thread that built the presenter. Codes other than 101 and 102 are
     * ignored.
     */
    private Handler setHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    // A 101 message must carry a SendNoResult. Status "0" shows a fixed
                    // revoke-success text, and any other status shows nothing.
                    SendNoResult sendNoResult = (SendNoResult) msg.obj;
                    if (sendNoResult.getStatus().equals("0")) {
                        previewActivityAble.showToast("撤销招聘信息成功");
                    }
                    break;
                case 102:
                    previewActivityAble.showToast("网络不给力，请检查网络设置");
                    break;
                default:
                    break;
            }
        }
        ;
    };
}
