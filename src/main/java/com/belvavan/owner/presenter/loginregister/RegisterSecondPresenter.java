/*
 * Checks the password pair typed at registration and, when it passes, lets the view move on.
 * Nothing is sent to a server from here.
 */
package com.belvavan.owner.presenter.loginregister;

import com.belvavan.owner.view.loginregister.RegisterSecondActivityAble;

public class RegisterSecondPresenter {
    private RegisterSecondActivityAble registerSecondActivityAble;

    public RegisterSecondPresenter(
            RegisterSecondActivityAble registerSecondActivityAble) {
        super();
        this.registerSecondActivityAble = registerSecondActivityAble;
    }

    public void getNote(String name) {
        String pwd = registerSecondActivityAble.getPwd();
        String pwdagain = registerSecondActivityAble.getPwdAgain();
        // The minimum of 6 characters is checked on the first field only, before the two fields
        // are compared. For example "abc123" and "abc124" get the mismatch message.
        if (pwd.length() < 6) {
            registerSecondActivityAble.showToast("密码位数不能少于6位");
        } else if (pwd.equals(pwdagain)) {
            registerSecondActivityAble.startIntent();
        } else {
            registerSecondActivityAble.showToast("两次输入的密码不一致");
        }

    }

}
