/*
 * Sends a resend request for one recruitment id to the model and turns the reply into view
 * updates. getPreviews passes the id and setHandler to the model, which later posts a Message
 * back. The handler switches on msg.what: code 101 carries a PreviewInfo, and code 102 shows a
 * fixed network-error toast.
 */
package com.belvavan.owner.presenter.recruitment;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.owner.entity.PreviewInfo;
import com.belvavan.owner.model.recruitment.AgainPreviewActivityModel;
import com.belvavan.owner.model.recruitment.AgainPreviewActivityModelAble;
import com.belvavan.owner.view.serverfuncation.recruitment.PreviewActivityAble;

public class AgainPreviewActivityPresenter {
    private Context context;
    private PreviewActivityAble previewActivityAble;
    private AgainPreviewActivityModelAble againPreviewActivityModelAble;

    /**
     * The no-argument Handler constructor binds this handler to the Looper of the thread that
     * builds the presenter, so replies run on that thread.
     */
    private Handler setHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    PreviewInfo previewInfo = (PreviewInfo) msg.obj;
                    // On status "0", the view shows a toast and starts its next screen. Every 101
                    // reply, whatever its status, then hides the loading circle and calls refresh.
                    if (previewInfo.getStatus().equals("0")) {
                        previewActivityAble.hideLoadingCircle();
                        previewActivityAble.showToast("重新发送简历成功");
                        previewActivityAble.startIntent();
                    }
                    previewActivityAble.hideLoadingCircle();
                    previewActivityAble.refresh();
                    break;
                case 102:
                    previewActivityAble.hideLoadingCircle();
                    previewActivityAble.showToast("网络不给力，请检查网络设置");
                    break;
            }
        }
    };

    public AgainPreviewActivityPresenter(PreviewActivityAble previewActivityAble, Context context) {
        this.context = context;
        this.previewActivityAble = previewActivityAble;
        this.againPreviewActivityModelAble = new AgainPreviewActivityModel();
    }

    public void getPreviews(String recruitingId) {
        againPreviewActivityModelAble.getPreview(context, recruitingId, setHandler);
    }
}
