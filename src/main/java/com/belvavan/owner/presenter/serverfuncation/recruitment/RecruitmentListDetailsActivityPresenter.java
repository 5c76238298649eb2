/*
 * Sends an interview invitation built from seven strings through
 * RecruitmentListDetailsActivityMode and reports the outcome to the detail view. getIds forwards
 * resume id, recruiting id, owner id, time, place, name and phone, then setHandler. On a reply,
 * both handled codes hide the loading circle. Status "0" leads to a fixed success toast and then
 * startIntent.
 */
package com.belvavan.owner.presenter.serverfuncation.recruitment;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.owner.entity.RecruitmentListDetailsInfo;
import com.belvavan.owner.model.remote.RecruitmentListDetailsActivityModeAble;
import com.belvavan.owner.model.remote.serverfuncation.RecruitmentListDetailsActivityMode;
import com.belvavan.owner.view.serverfuncation.recruitment.RecruitmentListDetailsActivityAble;

public class RecruitmentListDetailsActivityPresenter {
    private Context context;
    private RecruitmentListDetailsActivityAble recruitmentListDetailsActivityAble;
    private RecruitmentListDetailsActivityModeAble recruitmentListActivityModeAble;

    public RecruitmentListDetailsActivityPresenter(RecruitmentListDetailsActivityAble recruitmentListDetailsActivityAble, Context context) {
        this.context = context;
        this.recruitmentListDetailsActivityAble = recruitmentListDetailsActivityAble;
        recruitmentListActivityModeAble = new RecruitmentListDetailsActivityMode();
    }

    /**
     * The seven strings are positional, and swapping two still compiles, so keep the order
     * identical to the model's getId.
     */
    public void getIds(String resumeID, String recruitingId, String ownerID, String time,
                       String place, String name, String phone) {
        recruitmentListActivityModeAble.getId(context, resumeID, recruitingId, ownerID,
                time, place, name, phone, setHandler);
    }

    /**
     * Bound to the constructing thread's Looper. A 101 message must carry a
     * RecruitmentListDetailsInfo with a non-null status.
     */
    private Handler setHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    // Only status "0" is a sent invitation; any other shows the server's message.
                    RecruitmentListDetailsInfo recruitmentListInfo = (RecruitmentListDetailsInfo) msg.obj;
                    // Hiding the circle before the status check clears it for both outcomes.
                    recruitmentListDetailsActivityAble.hideLoadingCircle();
                    if (recruitmentListInfo.getStatus().equals("0")) {
                        // On success the app's own fixed text is shown instead of the server's
                        // message, and startIntent runs after the toast.
                        recruitmentListDetailsActivityAble.showToast("邀请面试成功");
                        recruitmentListDetailsActivityAble.startIntent();
                    } else {
                        recruitmentListDetailsActivityAble.showToast(recruitmentListInfo.getMessage());
                    }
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
