/*
 * Contract for the login screen: read the name and password, show loading and messages, and route
 * to the next screen by key or login result.
 */
package com.belvavan.owner.view.loginregister;

import com.belvavan.owner.entity.LoginInfo;

public interface LoginActivityAble {

    String getName();

    String getPwd();

    void showToast(String message);

    void startIntent();

    void startActivity(int key);

    void startRenzheng(LoginInfo obj);

    void bool(Boolean obj);

    void showLoadingCircle();

    void hideLoadingCircle();

}
