/*
 * Passes a resume id, a recruiting id and a status to InvitationMode, which answers through
 * setHandler. getIds shows no loading circle itself. The 102 branch hides the circle and shows a
 * fixed network message on the detail view.
 */
package com.belvavan.owner.presenter.serverfuncation.recruitment;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.owner.entity.SendNoResult;
import com.belvavan.owner.model.remote.serverfuncation.InvitationMode;
import com.belvavan.owner.model.remote.serverfuncation.InvitationModeAble;
import com.belvavan.owner.view.serverfuncation.recruitment.RecruitmentListDetailsActivityAble;

public class InvitationPresenter {
    private Context context;
    private RecruitmentListDetailsActivityAble recruitmentListDetailsActivityAble;
    private InvitationModeAble invitationModeAble;

    public InvitationPresenter(RecruitmentListDetailsActivityAble recruitmentListDetailsActivityAble, Context context) {
        this.context = context;
        this.recruitmentListDetailsActivityAble = recruitmentListDetailsActivityAble;
        invitationModeAble = new InvitationMode();
    }

    public void getIds(String resumeId, String recruitingId, String status) {
        invitationModeAble.getId(context, resumeId, recruitingId, status, setHandler);
    }

    /**
     * Runs on the Looper of the thread that built the presenter. Message codes other than 101 and
     * 102 are ignored.
     */
    private Handler setHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    // A 101 message must carry a SendNoResult with a non-null status in obj, or
                    // the cast or equals call throws.
                    SendNoResult sendNoResult = (SendNoResult)msg.obj;
                    if (sendNoResult.getStatus().equals("0")) {}
                    break;
                case 102:
                    recruitmentListDetailsActivityAble.hideLoadingCircle();
                    recruitmentListDetailsActivityAble.showToast("网络不给力，请检查网络设置");
                    break;
                default:
                    break;
            }
        }
    };
}
