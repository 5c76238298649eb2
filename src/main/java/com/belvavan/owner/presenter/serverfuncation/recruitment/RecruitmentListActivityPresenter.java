/*
 * Loads recruitment listings for an id through RecruitmentListActivityMode and delivers them to
 * the view. getIds passes the id and setHandler to the model and shows no loading circle. On 101
 * the handler hides the circle, shows the returned message and passes the entity on with no status
 * check. On 102 it hides the circle and shows a fixed network message.
 */
package com.belvavan.owner.presenter.serverfuncation.recruitment;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.owner.entity.RecruitmentListInfo;
import com.belvavan.owner.model.remote.RecruitmentListActivityModeAble;
import com.belvavan.owner.model.remote.serverfuncation.RecruitmentListActivityMode;
import com.belvavan.owner.view.serverfuncation.recruitment.RecruitmentListActivityAble;

public class RecruitmentListActivityPresenter {
    private Context context;
    private RecruitmentListActivityAble recruitmentListActivityAble;
    private RecruitmentListActivityModeAble recruitmentListActivityModeAble;

    public RecruitmentListActivityPresenter(RecruitmentListActivityAble recruitmentListActivityAble, Context context) {
        this.context = context;
        this.recruitmentListActivityAble = recruitmentListActivityAble;
        recruitmentListActivityModeAble = new RecruitmentListActivityMode();
    }

    public void getIds(String id) {
        recruitmentListActivityModeAble.getId(context, id, setHandler);
    }

    /**
     * Runs on the Looper of the thread that built the presenter. A 101 message must carry a
     * RecruitmentListInfo in obj.
     */
    private Handler setHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    RecruitmentListInfo recruitmentListInfo = (RecruitmentListInfo) msg.obj;
                    // Each 101 reply hides the circle, shows a toast and calls sendEntity in that
                    // order, whatever the status, so the view also receives replies whose status
                    // is not "0".
                    recruitmentListActivityAble.hideLoadingCircle();
                    recruitmentListActivityAble.showToast(recruitmentListInfo.getMessage());
                    recruitmentListActivityAble.sendEntity(recruitmentListInfo);
                    break;
                case 102:
                    recruitmentListActivityAble.hideLoadingCircle();
                    recruitmentListActivityAble.showToast("网络不给力，请检查网络设置");
                    break;
                default:
                    break;
            }
        }
    };
}
