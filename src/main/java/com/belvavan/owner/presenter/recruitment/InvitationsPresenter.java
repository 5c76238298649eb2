/*
 * Sends a status change for one resume within a recruitment to the remote model and updates the
 * recruitment-details view when the reply arrives. getIds passes the resume id, recruitment id,
 * status and setHandler to the model. The model posts a Message back, which is handled on the
 * thread that created the presenter.
 */
package com.belvavan.owner.presenter.recruitment;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.owner.entity.SendNoResult;
import com.belvavan.owner.model.remote.serverfuncation.InvitationMode;
import com.belvavan.owner.model.remote.serverfuncation.InvitationModeAble;
import com.belvavan.owner.view.serverfuncation.recruitment.RecruitmentListDetailsActivityAble;

public class InvitationsPresenter {
    private Context context;
    private RecruitmentListDetailsActivityAble recruitmentListDetailsActivityAble;
    private InvitationModeAble invitationModeAble;

    private Handler setHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    SendNoResult sendNoResult = (SendNoResult) msg.obj;
                    // Status "0" only starts the view's next screen, with no toast and no
                    // hideLoadingCircle. Any other status leaves the view unchanged.
                    if (sendNoResult.getStatus().equals("0")) {
                        recruitmentListDetailsActivityAble.startIntent();
                    }
                    break;
                case 102:
                    recruitmentListDetailsActivityAble.hideLoadingCircle();
                    recruitmentListDetailsActivityAble.showToast("网络不给力，请检查网络设置");
                    break;
            }
        }
    };

    public InvitationsPresenter(RecruitmentListDetailsActivityAble recruitmentListDetailsActivityAble, Context context) {
        this.context = context;
        this.recruitmentListDetailsActivityAble = recruitmentListDetailsActivityAble;
        this.invitationModeAble = new InvitationMode();
    }

    /**
     * The status argument is forwarded as given; this presenter never checks its value.
     */
    public void getIds(String resumeId, String recruitingId, String status) {
        invitationModeAble.getId(context, resumeId, recruitingId, status, setHandler);
    }
}
