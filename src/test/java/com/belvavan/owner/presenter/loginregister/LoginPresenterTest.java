/*
 * Covers LoginPresenter.getIds, which logs in either by phone and MD5 password digest or by a
 * saved token. On success it saves id, token, state and phone through SpUtils, gives the push SDK
 * an alias and tags, and sends the screen startActivity 0. The tests assert those saved values and
 * the alias the server keeps for the owner. The second test reuses one presenter for a token
 * login, then a wrong password, an unregistered phone and an unknown token; each of the last three
 * is answered by a toast.
 */
package com.belvavan.owner.presenter.loginregister;

import android.app.Application;

import com.belvavan.owner.OldOwners;
import com.belvavan.owner.Views;
import com.belvavan.owner.utils.EncryptionUtils;
import com.belvavan.owner.utils.SpUtils;
import com.belvavan.owner.view.loginregister.LoginActivityAble;
import com.belvavan.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * Logging in as the login screen does.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginPresenterTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void logsInAndGivesThePushServiceTheAliasAndTags() {
        Store.Account account = OldOwners.create("123456");
        // Saves the push SDK's registration id so that getIds can pass it on. The alias assertions
        // below expect this id to come back as the alias.
        SpUtils.setRegId(app, "regId", JPushInterface.getRegistrationID(app));
        Views<LoginActivityAble> screen = Views.of(LoginActivityAble.class);
        new LoginPresenter(screen.view, app).getIds(app, account.phone, EncryptionUtils.MD5("123456"), null,
                SpUtils.getRegId(app, "regId"));
        // startActivity 0 marks a completed login; the saved values are read only after it.
        screen.await("startActivity 0");

        assertEquals(account.id, SpUtils.getID(app, "personalid"));
        assertEquals(account.token, SpUtils.getToken(app, "token"));
        assertEquals("0", SpUtils.getState(app));
        assertEquals(account.phone, SpUtils.getTelNum(app, "telnum"));
        assertEquals("local-registration-id", JPushInterface.getAlias());
        assertEquals(Collections.singleton("andfixdemo"), JPushInterface.getTags());
        assertEquals("local-registration-id", OldOwners.store().oldAccounts.owner(account).alias);
    }

    @Test
    public void logsInAgainWithTheTokenAndRefusesABadPasswordOrToken() {
        Store.Account account = OldOwners.create("123456");
        // A fresh token on the account lets the token login below find it.
        account.token = OldOwners.store().newToken();
        Views<LoginActivityAble> screen = Views.of(LoginActivityAble.class);
        LoginPresenter presenter = new LoginPresenter(screen.view, app);
        // An empty phone and password together with a token select the token login.
        presenter.getIds(app, "", "", account.token, "");
        screen.await("startActivity 0");
        assertEquals(account.id, SpUtils.getID(app, "personalid"));

        // Clearing the record keeps the successful login's startActivity 0 from satisfying the
        // final assertFalse.
        screen.calls.clear();
        presenter.getIds(app, account.phone, EncryptionUtils.MD5("654321"), null, "");
        screen.await("showToast 密码错误");
        presenter.getIds(app, OldOwners.newPhone(), EncryptionUtils.MD5("123456"), null, "");
        screen.await("showToast 该手机号未注册");
        presenter.getIds(app, "", "", "no-such-token", "");
        screen.await("showToast 登录已失效，请重新登录");
        assertFalse(screen.called("startActivity 0"));
    }
}
