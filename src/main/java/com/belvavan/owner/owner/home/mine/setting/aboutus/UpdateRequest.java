package com.belvavan.owner.owner.home.mine.setting.aboutus;

import com.belvavan.owner.owner.constants.ApiConstants;
import com.belvavan.owner.owner.entity.UpdateEntity;
import com.belvavan.owner.owner.http.CheckedCallback;
import com.belvavan.owner.owner.http.HttpCallback;
import com.belvavan.owner.owner.http.HttpClient;

/**
 * 版本更新: the latest published version of the app. With none published the server refuses, and
 * the callback hears it as a failure.
 */
public class UpdateRequest {

    /**
     * type: which app ("0" the owner app)
     */
    public void checkVersion(String type, HttpCallback<UpdateEntity> callback) {
        HttpClient.get().url(ApiConstants.BASE_URL + "/setting/checkVersion")
                .param("type", type)
                .build().execute(new CheckedCallback<UpdateEntity>(callback) {
        });
    }
}
