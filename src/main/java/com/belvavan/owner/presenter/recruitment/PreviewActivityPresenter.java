/*
 * Submits a full recruitment posting to the model and reacts to the reply. getPreviews passes
 * eighteen strings describing the company and the job, plus setHandler, to the model's getPreview.
 * The model answers with a Message handled on the thread that built the presenter. Code 101
 * carries a PreviewInfo, whose message is shown whatever its status, and code 102 shows a fixed
 * network-error toast.
 */
package com.belvavan.owner.presenter.recruitment;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.owner.entity.PreviewInfo;
import com.belvavan.owner.model.recruitment.PreviewActivityModel;
import com.belvavan.owner.model.recruitment.PreviewActivityModelAble;
import com.belvavan.owner.view.serverfuncation.recruitment.PreviewActivityAble;

public class PreviewActivityPresenter {
    private Context context;
    private PreviewActivityAble previewActivityAble;
    private PreviewActivityModelAble previewActivityModelAble;

    private Handler setHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    // Any 101 reply shows the server's message; only status "0" navigates on.
                    PreviewInfo previewInfo = (PreviewInfo) msg.obj;
                    previewActivityAble.hideLoadingCircle();
                    previewActivityAble.showToast(previewInfo.getMessage());
                    if (previewInfo.getStatus().equals("0")) {
                        previewActivityAble.startIntent();
                    }
                    break;
                case 102:
                    previewActivityAble.hideLoadingCircle();
                    previewActivityAble.showToast("网络不给力，请检查网络设置");
                    break;
            }
        }
    };

    public PreviewActivityPresenter(PreviewActivityAble previewActivityAble, Context context) {
        this.context = context;
        this.previewActivityAble = previewActivityAble;
        this.previewActivityModelAble = new PreviewActivityModel();
    }

    /**
     * All eighteen values are strings forwarded in the same order to the model. Reordering
     * parameters here or in the model would mix fields up without a compiler error, and nothing is
     * validated or converted before sending.
     */
    public void getPreviews(String companyInfoId, String id, String size, String kind, String address, String phoneNumber,
                            String discription, String name, String recruitingNumber, String salary, String trunkType
            , String license, String experience, String requirement, String insideReccommend, String webRecruiting, String workingSpace, String welfare) {
        previewActivityModelAble.getPreview(context, companyInfoId, id, size, kind, address, phoneNumber, discription,
                name, recruitingNumber, salary, trunkType, license, experience, requirement, insideReccommend, webRecruiting, workingSpace, welfare, setHandler);
    }
}
