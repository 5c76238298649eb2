/*
 * Fetches a page of history for an id through HistoryMode and reports it to the recruitment view.
 * getIds shows the loading circle, then passes id, pageNo and setHandler to the model. The handler
 * knows three codes. 101 carries a HistoryInfo, and 111 and 102 both end in sendEntityError, so
 * the view receives the same error callback for either. Every handled branch hides the circle.
 */
package com.belvavan.owner.presenter.serverfuncation.recruitment;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.owner.entity.HistoryInfo;
import com.belvavan.owner.entity.SendResult;
import com.belvavan.owner.model.remote.HistoryModeAble;
import com.belvavan.owner.model.remote.serverfuncation.HistoryMode;
import com.belvavan.owner.view.serverfuncation.recruitment.RecruitmentActivityAble;

public class HistoryPresenter {
    private Context context;
    private RecruitmentActivityAble recruitmentActivityAble;
    private HistoryModeAble historyModeAble;

    public HistoryPresenter(RecruitmentActivityAble recruitmentActivityAble, Context context) {
        this.context = context;
        this.recruitmentActivityAble = recruitmentActivityAble;
        historyModeAble = new HistoryMode();
    }

    public void getIds(String id, String pageNo) {
        recruitmentActivityAble.showLoadingCircle();
        historyModeAble.getId(context, id, pageNo, setHandler);
    }

    /**
     * Bound to the constructing thread's Looper. A 101 message must carry a HistoryInfo and a 111
     * message a SendResult, because each cast runs before any view call.
     */
    private Handler setHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    HistoryInfo historyInfo = (HistoryInfo) msg.obj;
                    // Only status "0" hands the entity to sendHistoryEntity. Any other status
                    // passes nothing and fires no error callback, so the view only sees the circle
                    // hidden.
                    if (historyInfo.getStatus().equals("0")) {
                        recruitmentActivityAble.hideLoadingCircle();
                        recruitmentActivityAble.sendHistoryEntity(historyInfo);
                    }
                    recruitmentActivityAble.hideLoadingCircle();
                    break;
                case 111:
                    SendResult sendResult = (SendResult) msg.obj;
                    recruitmentActivityAble.hideLoadingCircle();
                    recruitmentActivityAble.sendEntityError();
                    break;
                case 102:
                    recruitmentActivityAble.hideLoadingCircle();
                    recruitmentActivityAble.showToast("网络不给力，请检查网络设置");
                    recruitmentActivityAble.hideLoadingCircle();
                    recruitmentActivityAble.sendEntityError();
                    break;
                default:
                    break;
            }
        }
    };
}
