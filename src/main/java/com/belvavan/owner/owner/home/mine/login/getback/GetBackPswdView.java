package com.belvavan.owner.owner.home.mine.login.getback;

import com.belvavan.owner.owner.base.MainView;

/**
 * 找回密码: the SMS code to the phone, then the new password.
 */
public interface GetBackPswdView extends MainView {
    /**
     * The code was right: the new password comes next.
     */
    void openSecondStep(String phone);

    void onPasswordSet(String password);

    /**
     * The code was sent: the send button waits before it sends another.
     */
    void startCountdown();
}
