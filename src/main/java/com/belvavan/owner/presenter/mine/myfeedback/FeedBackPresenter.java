/*
 * Submits feedback text and contact details through FeedBackModel and reacts to the reply on a
 * Handler bound to the thread that creates the presenter. A 101 message carries a SendNoResult in
 * obj, and 102 means the request failed on the network. No loading indicator is shown while the
 * request runs.
 */
package com.belvavan.owner.presenter.mine.myfeedback;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.owner.entity.SendNoResult;
import com.belvavan.owner.model.remote.mine.myfeedback.FeedBackModel;
import com.belvavan.owner.model.remote.mine.myfeedback.IFeedBackModel;
import com.belvavan.owner.view.mine.myfeedback.IFeedbackActivityAble;

/**
 * Desc: 意见反馈Presenter
 */
public class FeedBackPresenter {

    private Context context;
    private IFeedBackModel mFeedBackModel;
    private IFeedbackActivityAble mFeedbackActivityAble;

    public FeedBackPresenter(IFeedbackActivityAble mFeedbackActivityAble, Context context){
        this.mFeedbackActivityAble = mFeedbackActivityAble;
        mFeedBackModel = new FeedBackModel();
        this.context = context;
    }

    public void getIds(Context context, String content, String contact_information){
        // Returns at once; the outcome arrives later in handler.
        mFeedBackModel.getId(context, content, contact_information, handler);
    }

    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    SendNoResult sendNoResult = (SendNoResult) msg.obj;
                    // The toast and startIntent run only when the status is "0" and the message is
                    // non-empty. Any other status, or an empty message, leaves the screen
                    // unchanged with no feedback.
                    if (sendNoResult.getStatus().equals("0")){
                        if (!sendNoResult.getMessage().equals("")){
                            mFeedbackActivityAble.showToast(sendNoResult.getMessage());
                            mFeedbackActivityAble.startIntent();
                        }
                    }

                    break;
                case 102:
                    mFeedbackActivityAble.showToast("网络不给力，请检查网络设置");
                    break;
            }
        }
    };
}
