/*
 * Wraps the server calls of owner certification: reading the certification state and the submitted
 * data, listing companies, uploading ID card photos and submitting the whole form. The reads and
 * submit pass the caller's callback straight to HttpClient, so the caller checks the status
 * itself. uploadIdCard instead turns any status other than "0" into onFailure. Submit sends every
 * text field of AuthInfo and its CarInfo, and adds a photo part only for a local path that is set.
 */
package com.belvavan.owner.owner.home.mine.auth;

import android.text.TextUtils;

import com.belvavan.owner.owner.bean.AuthInfo;
import com.belvavan.owner.owner.constants.ApiConstants;
import com.belvavan.owner.owner.entity.AuthStateEntity;
import com.belvavan.owner.owner.entity.BaseEntity;
import com.belvavan.owner.owner.entity.CompanyEntity;
import com.belvavan.owner.owner.http.HttpCallback;
import com.belvavan.owner.owner.http.HttpClient;

import java.io.File;

/**
 * 车主认证接口
 */
public class AuthApi {
    private static final String AUTH_URL = ApiConstants.BASE_URL + "/mine/czmine";

    /**
     * The owner's certification as the server keeps it.
     */
    public static class AuthInfoEntity extends BaseEntity {
        private AuthInfo result;

        public AuthInfo getResult() {
            return result;
        }
    }

    /**
     * 认证状态 (0 未认证, 1 已认证, 2 审核中, 3 审核未通过) of the owner; type is the kind of user.
     */
    public void getAuthState(String ownerId, String type, HttpCallback<AuthStateEntity> callback) {
        // Sent without a token, unlike getAuthInfo; the callback gets the reply whatever its
        // status.
        HttpClient.get().url(AUTH_URL + "/authState")
                .param("ownerid", ownerId).param("type", type)
                .build().execute(callback);
    }

    /**
     * 已提交的认证资料
     */
    public void getAuthInfo(String ownerId, String token, HttpCallback<AuthInfoEntity> callback) {
        HttpClient.get().url(AUTH_URL + "/getCzAuth")
                .param("ownerid", ownerId).param("token", token)
                .build().execute(callback);
    }

    /**
     * 可选的所属公司
     */
    public void getCompanyList(HttpCallback<CompanyEntity> callback) {
        // Takes no user id or token.
        HttpClient.get().url(AUTH_URL + "/companyList").build().execute(callback);
    }

    /**
     * 上传身份证正反面照片. A reply the server refuses reaches onFailure with its message.
     */
    public void uploadIdCard(String ownerId, String frontPath, String backPath, final HttpCallback<BaseEntity> callback) {
        // Each photo is sent under its field name with its path as the file name; both paths are
        // always attached here, whereas submit skips empty ones.
        HttpClient.post().url(AUTH_URL + "/uploadIdCard")
                .param("ownerid", ownerId)
                .file("cardfront", frontPath, new File(frontPath))
                .file("cardback", backPath, new File(backPath))
                .build().execute(new HttpCallback<BaseEntity>() {
            @Override
            public void onSuccess(BaseEntity result, int code) {
                // Only status "0" counts as success; for example, status "1" with message M
                // reaches onFailure(M, code) with the code unchanged.
                if ("0".equals(result.getStatus())) {
                    callback.onSuccess(result, code);
                } else {
                    callback.onFailure(result.getMessage(), code);
                }
            }

            @Override
            public void onFailure(String message, int code) {
                callback.onFailure(message, code);
            }
        });
    }

    /**
     * 提交认证: the texts, and each photo that was chosen on this phone (the server keeps the
     * ones it has for the others).
     */
    public void submit(String ownerId, String token, AuthInfo info, HttpCallback<BaseEntity> callback) {
        // carInfo is read without a null check; AuthPresenter.check returns an error for a form
        // without car info before submit is reached.
        AuthInfo.CarInfo car = info.carInfo;
        // Car type and length are picked objects; when one is unset, its parameter is still sent,
        // as an empty string.
        HttpClient.Request request = HttpClient.post().url(AUTH_URL + "/czAuth")
                .param("ownerid", ownerId).param("token", token)
                .param("name", info.name).param("idnumber", info.idNumber)
                .param("companyid", info.companyId)
                .param("provinceid", info.provinceId).param("cityid", info.cityId)
                .param("countyid", info.countyId).param("area", info.area).param("address", info.address)
                .param("longitude", info.longitude).param("latitude", info.latitude)
                .param("type", String.valueOf(info.type))
                .param("platenumber", car.plateNumber).param("transportnumber", car.transportNumber)
                .param("cartype", car.carType != null ? car.carType.getId() : "")
                .param("carlength", car.carLength != null ? car.carLength.getId() : "");
        // Photos are added after all the texts; an empty path adds no part, so a photo known only
        // by its URL is not sent again.
        addPhoto(request, "cardfront", info.cardFront);
        addPhoto(request, "cardback", info.cardBack);
        addPhoto(request, "drivelic", info.driveLic);
        addPhoto(request, "drivebook", car.driveBook);
        addPhoto(request, "carphoto", car.carPhoto);
        request.build().execute(callback);
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so either kind of path adds no file.
     */
    private static void addPhoto(HttpClient.Request request, String name, String path) {
        if (!TextUtils.isEmpty(path)) {
            request.file(name, path, new File(path));
        }
    }
}
