/*
 * Fetches message data for a company and hands it to the posting view. getIds sends the company id
 * and setHandler to the model. The reply Message runs on the creating thread's Looper: code 101
 * with status "0" passes the PostMessageInfo to sendEntity, and code 102 hides the circle and
 * shows the network-error toast.
 */
package com.belvavan.owner.presenter.recruitment;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.owner.entity.PostMessageInfo;
import com.belvavan.owner.model.recruitment.PostMessageModel;
import com.belvavan.owner.model.recruitment.PostMessageModelAble;
import com.belvavan.owner.view.serverfuncation.recruitment.PostMessageActivityAble;

public class PostMessagePresenter {
    private Context context;
    private PostMessageActivityAble postMessageActivityAble;
    private PostMessageModelAble postMessageModelAble;

    private Handler setHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    PostMessageInfo postMessageInfo = (PostMessageInfo) msg.obj;
                    // A 101 reply with any status other than "0" is dropped without a message, and
                    // this branch never hides the loading circle.
                    if (postMessageInfo.getStatus().equals("0")) {
                        postMessageActivityAble.sendEntity(postMessageInfo);
                    }
                    break;
                case 102:
                    postMessageActivityAble.hideLoadingCircle();
                    postMessageActivityAble.showToast("网络不给力，请检查网络设置");
                    break;
            }
        }
    };

    public PostMessagePresenter(PostMessageActivityAble postMessageActivityAble, Context context) {
        this.context = context;
        this.postMessageActivityAble = postMessageActivityAble;
        this.postMessageModelAble = new PostMessageModel();
    }

    public void getIds(String companyID) {
        postMessageModelAble.getId(context, companyID, setHandler);
    }
}
