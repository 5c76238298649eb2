/*
 * Loads recommendations for an id through RecommendListActivityMode and delivers them to the view.
 * getIds passes the id and setHandler and shows no loading circle. On 101 the handler hides the
 * circle, shows the returned message and passes the entity on, without checking its status. On 102
 * it shows a fixed network message.
 */
package com.belvavan.owner.presenter.serverfuncation.recruitment;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.owner.entity.RecommendListInfo;
import com.belvavan.owner.model.remote.RecommendListActivityModeAble;
import com.belvavan.owner.model.remote.serverfuncation.RecommendListActivityMode;
import com.belvavan.owner.view.serverfuncation.recruitment.RecommendListActivityAble;

public class RecommendListActivityPresenter {
    private Context context;
    private RecommendListActivityAble recommendListActivityAble;
    private RecommendListActivityModeAble recommendListActivityModeAble;

    public RecommendListActivityPresenter(RecommendListActivityAble recommendListActivityAble, Context context) {
        this.context = context;
        this.recommendListActivityAble = recommendListActivityAble;
        recommendListActivityModeAble = new RecommendListActivityMode();
    }

    public void getIds(String id) {
        recommendListActivityModeAble.getId(context, id, setHandler);
    }

    /**
     * Runs on the Looper of the thread that built the presenter. A 101 message must carry a
     * RecommendListInfo in obj.
     */
    private Handler setHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    RecommendListInfo recommendListInfo = (RecommendListInfo) msg.obj;
                    // Every 101 reply reaches sendEntity, including one whose status is not "0",
                    // so the view gets the entity whatever the status. The toast is shown before
                    // the entity is delivered.
                    recommendListActivityAble.hideLoadingCircle();
                    recommendListActivityAble.showToast(recommendListInfo.getMessage());
                    recommendListActivityAble.sendEntity(recommendListInfo);
                    break;
                case 102:
                    recommendListActivityAble.hideLoadingCircle();
                    recommendListActivityAble.showToast("网络不给力，请检查网络设置");
                    break;
                default:
                    break;
            }
        }
    };
}
