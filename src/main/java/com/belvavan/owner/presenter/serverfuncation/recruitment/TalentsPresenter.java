/*
 * Requests one page of talent listings through TalentsMode and passes the outcome to the
 * recruitment view. getPageNo shows the loading circle and hands setHandler to the model, which
 * answers by posting a message. The handler hides the loading circle for each listed code and
 * either forwards the TalentsListInfo (code 101 with status "0") or reports an error to the view.
 */
package com.belvavan.owner.presenter.serverfuncation.recruitment;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.owner.entity.SendResult;
import com.belvavan.owner.entity.TalentsListInfo;
import com.belvavan.owner.model.remote.TalentsModeAble;
import com.belvavan.owner.model.remote.serverfuncation.TalentsMode;
import com.belvavan.owner.view.serverfuncation.recruitment.RecruitmentActivityAble;

/** 人才需求PresenterImpl
 */
public class TalentsPresenter {


    private Context context;
    private RecruitmentActivityAble recruitmentActivityAble;
    private TalentsModeAble talentsModeAble;

    public TalentsPresenter(RecruitmentActivityAble recruitmentActivityAble, Context context){
        this.context = context;
        this.recruitmentActivityAble = recruitmentActivityAble;
        talentsModeAble = new TalentsMode();
    }

    /**
     * Created with no Looper argument, so the presenter must be built on a thread that has a
     * Looper, and every message is handled on that thread.
     */
    private Handler setHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 101:
                    TalentsListInfo talentsListInfo = (TalentsListInfo) msg.obj;
                    // The list is forwarded only when status is "0"; any other status just hides
                    // the loading circle and sends nothing.
                    if (talentsListInfo.getStatus().equals("0")) {
                        recruitmentActivityAble.hideLoadingCircle();
                        recruitmentActivityAble.sendJobInfoEntity(talentsListInfo);
                    }
                    recruitmentActivityAble.hideLoadingCircle();
                    break;
                case 102:
                    recruitmentActivityAble.hideLoadingCircle();
                    recruitmentActivityAble.sendEntityError();
                    recruitmentActivityAble.showToast("网络不给力，请检查网络设置");
                    break;
                // Code 111 reports an error to the view without a toast, unlike 102.
                case 111:
                    SendResult sendResult = (SendResult) msg.obj;
                    recruitmentActivityAble.hideLoadingCircle();
                    recruitmentActivityAble.sendEntityError();
                    break;
            }
        }
    };
    /**按页码获取人才列表
     *
     * @param pageNo 页码
     */
    public void getPageNo(String pageNo){
        recruitmentActivityAble.showLoadingCircle();
        talentsModeAble.getId(context,pageNo,setHandler);
    }

}
