/*
 * Validates the feedback text and the contact, then posts both trimmed, with the owner id and
 * token. On success it thanks the owner and tells the view through onSubmitSuccess. A failed check
 * shows a toast and sends nothing.
 */
package com.belvavan.owner.owner.home.service.car.feedback;

import android.content.Context;
import android.text.TextUtils;

import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.owner.constants.ApiConstants;
import com.belvavan.owner.owner.entity.BaseEntity;
import com.belvavan.owner.owner.http.CheckedCallback;
import com.belvavan.owner.owner.http.HttpCallback;
import com.belvavan.owner.owner.http.HttpClient;
import com.belvavan.owner.owner.utils.UserUtils;

/**
 * 问题反馈 of the car mall: the problem and how to reach the owner, both required.
 */
public class FeedbackPresenter extends BasePresenter<FeedbackView> {

    public void submitFeedback(Context context, String content, String contact) {
        // Text made only of whitespace counts as empty. Neither content nor contact may be null,
        // since trim is called on them directly.
        if (TextUtils.isEmpty(content.trim())) {
            getView().showToast("请填写反馈内容");
            return;
        }
        if (TextUtils.isEmpty(contact.trim())) {
            getView().showToast("请填写联系方式");
            return;
        }
        // Loading is shown only once both checks pass. It is hidden in either callback while the
        // view is attached.
        getView().showLoading();
        HttpClient.post().url(ApiConstants.BASE_URL + "/service/car/feedback")
                .param("ownerid", UserUtils.getUserId(context)).param("token", UserUtils.getToken(context))
                .param("content", content.trim()).param("contact", contact.trim())
                .build().execute(new CheckedCallback<BaseEntity>(new HttpCallback<BaseEntity>() {
            @Override
            public void onSuccess(BaseEntity result, int code) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().showToast("提交成功，感谢您的反馈");
                    getView().onSubmitSuccess();
                }
            }

            @Override
            public void onFailure(String message, int code) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().showToast(message);
                }
            }
        }) {
        });
    }
}
