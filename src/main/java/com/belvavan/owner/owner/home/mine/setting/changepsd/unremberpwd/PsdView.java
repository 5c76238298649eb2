package com.belvavan.owner.owner.home.mine.setting.changepsd.unremberpwd;

import com.belvavan.owner.owner.base.MainView;

/**
 * 忘记密码: the SMS code, then the new password.
 */
public interface PsdView extends MainView {
    /**
     * A request of the forgotten-password flow starts.
     */
    void showLoading();

    void onCodeSent();

    void onCodeVerified();

    void onPasswordReset();
}
