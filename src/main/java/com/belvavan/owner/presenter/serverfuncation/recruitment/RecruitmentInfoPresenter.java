/*
 * Fetches a page of recruitment info through RecruitmentInfoMode and hands it to
 * sendRecruitmentEntity on RecruitmentActivityAble. The reply arrives as a HistoryInfo, the same
 * type HistoryPresenter receives. getIdss shows the loading circle before calling the model. Codes
 * 111 and 102 both end in sendEntityError, and every handled code hides the circle.
 */
package com.belvavan.owner.presenter.serverfuncation.recruitment;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.owner.entity.HistoryInfo;
import com.belvavan.owner.entity.SendResult;
import com.belvavan.owner.model.remote.RecruitmentInfoModeAble;
import com.belvavan.owner.model.remote.serverfuncation.RecruitmentInfoMode;
import com.belvavan.owner.view.serverfuncation.recruitment.RecruitmentActivityAble;

public class RecruitmentInfoPresenter {
    private Context context;
    private RecruitmentActivityAble recruitmentActivityAble;
    private RecruitmentInfoModeAble recruitmentInfoModeAble;

    public RecruitmentInfoPresenter(RecruitmentActivityAble recruitmentActivityAble, Context context) {
        this.context = context;
        this.recruitmentActivityAble = recruitmentActivityAble;
        recruitmentInfoModeAble = new RecruitmentInfoMode();
    }

    public void getIdss(String id ,String page) {
        recruitmentActivityAble.showLoadingCircle();
        recruitmentInfoModeAble.getId(context, id,page, setHandler);
    }

    /**
     * Bound to the constructing thread's Looper. Codes other than 101, 111 and 102 are ignored.
     */
    private Handler setHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    // A 101 message must carry a HistoryInfo with a non-null status. The second
                    // cast below yields this same object.
                    HistoryInfo recruitmentListInfo = (HistoryInfo) msg.obj;
                    if (recruitmentListInfo.getStatus().equals("0")) {
                        recruitmentActivityAble.hideLoadingCircle();
                        recruitmentActivityAble.sendRecruitmentEntity((HistoryInfo) msg.obj);
                    }
                    recruitmentActivityAble.hideLoadingCircle();
                    break;
                case 111:
                    // A 111 message must carry a SendResult, since this cast runs before the view
                    // calls.
                    SendResult sendResult = (SendResult) msg.obj;
                    recruitmentActivityAble.hideLoadingCircle();
                    recruitmentActivityAble.sendEntityError();
                    break;
                case 102:
                    recruitmentActivityAble.hideLoadingCircle();
                    recruitmentActivityAble.showToast("网络不给力，请检查网络设置");
                    recruitmentActivityAble.sendEntityError();
                    break;
                default:
                    break;
            }
        }
    };
}
