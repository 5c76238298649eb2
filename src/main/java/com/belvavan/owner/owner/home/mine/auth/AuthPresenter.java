package com.belvavan.owner.owner.home.mine.auth;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Button;

import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.owner.bean.AuthInfo;
import com.belvavan.owner.owner.entity.BaseEntity;
import com.belvavan.owner.owner.http.HttpCallback;
import com.belvavan.owner.owner.utils.UserUtils;

/**
 * 车主认证: loads what the server has, checks the form and submits it.
 */
public class AuthPresenter extends BasePresenter<AuthView> {
    /**
     * The form being filled in, shared by the certification screens. It outlives them, so an
     * unfinished form is still there when the owner comes back.
     */
    public static AuthInfo authInfo = new AuthInfo();

    private final AuthApi api = new AuthApi();

    /**
     * 加载认证资料: a submission the server has replaces the form; with none the form stays.
     */
    public void loadAuthInfo(Context context) {
        api.getAuthInfo(UserUtils.getUserId(context), UserUtils.getToken(context), new HttpCallback<AuthApi.AuthInfoEntity>() {
            @Override
            public void onSuccess(AuthApi.AuthInfoEntity entity, int code) {
                if (!isViewAttached()) {
                    return;
                }
                if (!"0".equals(entity.getStatus())) {
                    getView().showToast(entity.getMessage());
                    return;
                }
                if (entity.getResult() != null && entity.getResult().status == 1) {
                    authInfo = entity.getResult();
                }
                getView().showAuthInfo(authInfo);
            }

            @Override
            public void onFailure(String message, int code) {
                if (isViewAttached()) {
                    getView().showToast(message);
                }
            }
        });
    }

    /**
     * 提交认证
     */
    public void submit(Context context) {
        String error = check(authInfo);
        if (error != null) {
            getView().showToast(error);
            return;
        }
        final Button submitButton = getView().getSubmitButton();
        submitButton.setEnabled(false);
        getView().showLoading();
        api.submit(UserUtils.getUserId(context), UserUtils.getToken(context), authInfo, new HttpCallback<BaseEntity>() {
            @Override
            public void onSuccess(BaseEntity result, int code) {
                submitButton.setEnabled(true);
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                getView().showToast(result.getMessage());
                if ("0".equals(result.getStatus())) {
                    // The server has it all now; the next visit loads it from there.
                    authInfo = new AuthInfo();
                    getView().onAuthSucceeded();
                }
            }

            @Override
            public void onFailure(String message, int code) {
                submitButton.setEnabled(true);
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().showToast(message);
                }
            }
        });
    }

    /**
     * The first thing missing from the form, in the order the form shows it; null when complete.
     */
    static String check(AuthInfo info) {
        if (TextUtils.isEmpty(info.companyId)) {
            return "请选择所属公司";
        }
        if (TextUtils.isEmpty(info.name)) {
            return "请输入真实姓名";
        }
        if (info.idNumber == null || !info.idNumber.matches("\\d{17}[\\dXx]")) {
            return "请输入正确的身份证号码";
        }
        if (TextUtils.isEmpty(info.driveLic) && TextUtils.isEmpty(info.driveLicUrl)) {
            return "请添加驾驶证照片";
        }
        if ((TextUtils.isEmpty(info.cardFront) && TextUtils.isEmpty(info.cardFrontUrl))
                || (TextUtils.isEmpty(info.cardBack) && TextUtils.isEmpty(info.cardBackUrl))) {
            return "请添加身份证照片";
        }
        if (info.carInfo == null || TextUtils.isEmpty(info.carInfo.plateNumber)) {
            return "请添加车辆信息";
        }
        if (TextUtils.isEmpty(info.area) && TextUtils.isEmpty(info.address)) {
            return "请选择经营地址";
        }
        return null;
    }
}
