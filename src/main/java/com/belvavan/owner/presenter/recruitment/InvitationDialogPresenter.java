/*
 * Sends an interview invitation through the model and reports the outcome to the
 * recruitment-details view. getPreviews forwards seven strings and setHandler to the model's
 * getId, and the model's reply comes back as a Message. Code 101 carries a SendNoResult, and code
 * 102 leads to the network-error path.
 */
package com.belvavan.owner.presenter.recruitment;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.owner.entity.SendNoResult;
import com.belvavan.owner.model.recruitment.InvitationDialogModel;
import com.belvavan.owner.model.recruitment.InvitationDialogModelAble;
import com.belvavan.owner.view.serverfuncation.recruitment.RecruitmentListDetailsActivityAble;

public class InvitationDialogPresenter {
    private Context context;
    private RecruitmentListDetailsActivityAble recruitmentListDetailsActivityAble;
    private InvitationDialogModelAble invitationDialogModelAble;

    /**
     * Built with the no-argument constructor, so replies are handled on the Looper of the thread
     * that created this presenter.
     */
    private Handler setHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    SendNoResult sendNoResult = (SendNoResult) msg.obj;
                    // Only status "0" reaches the view, which starts its next screen and then
                    // shows the success toast. Other statuses do nothing, and unlike code 102 this
                    // branch never calls hideLoadingCircle.
                    if (sendNoResult.getStatus().equals("0")) {
                        recruitmentListDetailsActivityAble.startIntent();
                        recruitmentListDetailsActivityAble.showToast("邀请面试成功");
                    }
                    break;
                case 102:
                    recruitmentListDetailsActivityAble.hideLoadingCircle();
                    recruitmentListDetailsActivityAble.showToast("网络不给力，请检查网络设置");
                    break;
            }
        }
    };

    public InvitationDialogPresenter(RecruitmentListDetailsActivityAble recruitmentListDetailsActivityAble, Context context) {
        this.context = context;
        this.recruitmentListDetailsActivityAble = recruitmentListDetailsActivityAble;
        this.invitationDialogModelAble = new InvitationDialogModel();
    }

    /**
     * The parameter order must match the model's getId. All seven values are plain strings, so the
     * compiler would not catch a swapped pair.
     */
    public void getPreviews(String resumeID, String recruitingId, String time, String place, String phone, String ownerID, String contact) {
        invitationDialogModelAble.getId(context, resumeID, recruitingId, time, place, phone, ownerID, contact, setHandler);
    }
}
