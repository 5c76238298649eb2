package com.belvavan.owner.owner.home.mine.auth;

import android.widget.Button;

import com.belvavan.owner.owner.base.MainView;
import com.belvavan.owner.owner.bean.AuthInfo;

/**
 * 车主认证界面
 */
public interface AuthView extends MainView {
    /**
     * Shows what the server already has.
     */
    void showAuthInfo(AuthInfo data);

    /**
     * Disabled while a submission is on its way.
     */
    Button getSubmitButton();

    void onAuthSucceeded();
}
