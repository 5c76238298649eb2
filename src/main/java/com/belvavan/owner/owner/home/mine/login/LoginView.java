package com.belvavan.owner.owner.home.mine.login;

import android.widget.Button;

import com.belvavan.owner.owner.base.MainView;

/**
 * 登录
 */
public interface LoginView extends MainView {
    /**
     * The button that sends the login; it takes no second tap while a login is on its way.
     */
    Button getLoginButton();

    void onLoginSuccess();

    /**
     * The password was wrong three times in a row.
     */
    void showPasswordErrorDialog();
}
