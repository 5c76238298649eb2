/*
 * Runs registration in steps. sendCode starts the countdown once the SMS goes out.
 * checkRecommender, used when a referrer is named, leads into checkCode. checkCode opens the
 * password step, and register then sends the user to log in. The first three steps show the view's
 * own loading and share fail for refusals. register instead shows LoadingUtils on the activity it
 * is given and disables the submit button. Each reply checks that a view is still attached before
 * touching it.
 */
package com.belvavan.owner.owner.home.mine.register;

import android.text.TextUtils;

import com.belvavan.owner.base.BaseAppCompatActivity;
import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.owner.entity.BaseEntity;
import com.belvavan.owner.owner.http.HttpCallback;
import com.belvavan.owner.owner.utils.LoadingUtils;
import com.belvavan.owner.owner.utils.PhoneUtils;

/**
 * 注册: an SMS code to a new phone, its check (after the referrer's, when one is named), then the
 * account with its password.
 */
public class RegisterPresenter extends BasePresenter<RegisterView> {
    /**
     * 验证码用途: 注册
     */
    private static final String CODE_TYPE = "1";
    /**
     * 用户类别: 货主
     */
    private static final String USER_TYPE = "0";

    public void sendCode(String phone) {
        // An invalid phone is refused here, and no request is sent.
        if (!PhoneUtils.isPhoneNumber(phone)) {
            getView().showToast("请输入正确的手机号");
            return;
        }
        getView().showLoading();
        // The last three empty strings fill key, payType and orderId, which registration does not
        // use.
        new RegisterApi().sendCode(phone, USER_TYPE, CODE_TYPE, "", "", "", new HttpCallback<BaseEntity>() {
            @Override
            public void onSuccess(BaseEntity result, int code) {
                // The reply can arrive after the screen has left, so the view is checked first.
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().showToast(result.getMessage());
                    getView().startCountdown();
                }
            }

            @Override
            public void onFailure(String message, int code) {
                fail(message);
            }
        });
    }

    /**
     * The referrer must have an account; then the phone's code is checked as without one.
     */
    public void checkRecommender(final RegisterView view, String recommender) {
        // The referrer's phone is not checked locally; only the server decides on it.
        getView().showLoading();
        new RegisterApi().checkRecommender(recommender, new HttpCallback<BaseEntity>() {
            @Override
            public void onSuccess(BaseEntity result, int code) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    // On success, the phone and code are read back from the given view, trimmed,
                    // and checked as they would be without a referrer. checkCode then shows
                    // loading again.
                    checkCode(view.getPhoneInput().getInputEditText().getText().toString().trim(),
                            view.getCodeInput().getText().toString().trim());
                }
            }

            @Override
            public void onFailure(String message, int code) {
                fail(message);
            }
        });
    }

    public void checkCode(String phone, String code) {
        if (!PhoneUtils.isPhoneNumber(phone)) {
            getView().showToast("请输入正确的手机号");
            return;
        }
        // The code is only checked for being empty here; the server judges its value.
        if (TextUtils.isEmpty(code)) {
            getView().showToast("请输入验证码");
            return;
        }
        getView().showLoading();
        new RegisterApi().checkCode(phone, code, USER_TYPE, new HttpCallback<BaseEntity>() {
            @Override
            public void onSuccess(BaseEntity result, int code) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().openSecondStep();
                }
            }

            @Override
            public void onFailure(String message, int code) {
                fail(message);
            }
        });
    }

    /**
     * Registers the phone with its checked code; name and recommend may be empty.
     */
    public void register(final BaseAppCompatActivity activity, String phone, String password, String name, String recommend, String code) {
        // The length must be 6 to 15 inclusive, so "12345" (5 characters) is refused and nothing
        // is sent. name and recommend are not checked.
        if (password.length() < 6 || password.length() > 15) {
            getView().showToast("请输入6-15位字符的新密码");
            return;
        }
        // Disabling the button keeps a second tap from posting again while the request runs. It is
        // enabled again only on failure, because success leaves the screen.
        getView().getSubmitButton().setEnabled(false);
        LoadingUtils.showLoading(activity);
        new RegisterApi().register(phone, password, name, recommend, code, USER_TYPE, new HttpCallback<BaseEntity>() {
            @Override
            public void onSuccess(BaseEntity result, int code) {
                // The dialog is hidden whether or not the view is attached, since it was shown on
                // the activity rather than through the view.
                LoadingUtils.hide(activity);
                if (isViewAttached()) {
                    getView().showToast(result.getMessage());
                    getView().navigateToLogin();
                }
            }

            @Override
            public void onFailure(String message, int code) {
                LoadingUtils.hide(activity);
                if (isViewAttached()) {
                    getView().getSubmitButton().setEnabled(true);
                    getView().showToast(message);
                }
            }
        });
    }

    /**
     * Shared by the three steps that used the view's loading: it hides the loading and shows the
     * server's message.
     */
    private void fail(String message) {
        if (isViewAttached()) {
            getView().hideLoading();
            getView().showToast(message);
        }
    }
}
