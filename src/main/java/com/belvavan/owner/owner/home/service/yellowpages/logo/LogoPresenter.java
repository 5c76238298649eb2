/*
 * Checks that the chosen file exists, then posts it as multipart along with the owner's
 * credentials and the entry id. The id from an accepted reply goes to finishWithResult, while a
 * refusal or a network failure shows a toast.
 */
package com.belvavan.owner.owner.home.service.yellowpages.logo;

import android.content.Context;

import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.owner.constants.ApiConstants;
import com.belvavan.owner.owner.entity.LogoEntity;
import com.belvavan.owner.owner.http.CheckedCallback;
import com.belvavan.owner.owner.http.HttpCallback;
import com.belvavan.owner.owner.http.HttpClient;
import com.belvavan.owner.owner.utils.UserUtils;

import java.io.File;

/**
 * Uploads the logo of the owner's entry; the answer names the entry's id.
 */
public class LogoPresenter extends BasePresenter<LogoView> {

    /**
     * id: the entry's id, "" or null when it has none yet.
     */
    public void submitLogo(Context context, String id, String logoPath) {
        // Checked before any request, so a file that was deleted or moved gets a toast instead of
        // an upload. The request's file part sends only the path's last component as its filename.
        File file = new File(logoPath);
        if (!file.exists()) {
            getView().showToast("请重新选择LOGO");
            return;
        }
        getView().showLoading();
        HttpClient.post().url(ApiConstants.BASE_URL + "/service/yellowpages/logo")
                .param("ownerid", UserUtils.getUserId(context)).param("token", UserUtils.getToken(context))
                .param("id", id).file("logo", logoPath, file)
                .build().execute(new CheckedCallback<LogoEntity>(new HttpCallback<LogoEntity>() {
            @Override
            public void onSuccess(LogoEntity result, int code) {
                // The reply can arrive after the screen is gone, so the view is touched only while
                // it is attached.
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().finishWithResult(result.getResult().getId());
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
