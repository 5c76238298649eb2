/*
 * Exercises AuthenticationActivityPresenter's certification submission against the in-process
 * store. OldOwners supplies a signed-in account, Views.of supplies a recording screen, and the
 * presenter's long positional argument list carries the owner's details and photo paths. One test
 * follows a personal submission through to the stored owner record and the locally saved state.
 * The other checks that a company submitted without photos, and an owner id matching no account,
 * both stop at hideLoadingCircle without navigating or changing the stored state.
 */
package com.belvavan.owner.presenter.loginregister;

import android.app.Application;

import com.belvavan.owner.OldOwners;
import com.belvavan.owner.Views;
import com.belvavan.owner.utils.SpUtils;
import com.belvavan.owner.view.loginregister.AttestationActivityAble;
import com.belvavan.server.OldAccounts;
import com.belvavan.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Owner certification as PersonActivity and CompanyActivity send it.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthenticationActivityPresenterTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void sendsAPersonsCertificationForReview() {
        Store.Account account = OldOwners.signedIn(app, "123456");
        Views<AttestationActivityAble> screen = Views.of(AttestationActivityAble.class);
        String licence = OldOwners.photo(app, "licence.jpg").getPath();
        new AuthenticationActivityPresenter(app, screen.view).AuthenticationActivityPresenters(account.id, "110101", "张三",
                "北京市东城区东直门", "个人用户", "", "", "", "110101199003071234", "", "0", "local-registration-id", licence, null);
        // startIntent is the last step of a successful submission. Once it is seen, the toast and
        // the stored state below are already in place.
        screen.await("startIntent");

        assertTrue(screen.called("showToast 认证信息已提交，请等待审核"));
        // Submission moves both the locally saved state and the server's owner record to "2".
        assertEquals("2", SpUtils.getState(app));
        OldAccounts.Owner owner = OldOwners.store().oldAccounts.owner(account);
        assertEquals("2", owner.state);
        assertEquals("个人用户", owner.ownerType);
        assertEquals("110101199003071234", owner.certification.get("identityNumber"));
        assertTrue(owner.certificationPhotos.contains("obverseSideIdentity"));
    }

    @Test
    public void aCompanyWithoutItsBusinessLicenceOrAnUnknownOwnerIsNotSent() {
        Store.Account account = OldOwners.signedIn(app, "123456");
        Views<AttestationActivityAble> screen = Views.of(AttestationActivityAble.class);
        AuthenticationActivityPresenter presenter = new AuthenticationActivityPresenter(app, screen.view);
        // Every photo argument here is empty, so the request should end with only the loading
        // indicator hidden.
        presenter.AuthenticationActivityPresenters(account.id, "310115", "李四", "上海市浦东新区", "公司用户", "贝尔物流",
                "1-5辆", "13912345678", "11010119800101123X", "", "1", "", "", "");
        screen.await("hideLoadingCircle");
        // Owner id "0" matches no account. The photo is present this time, so the refusal is not
        // about a missing image.
        presenter.AuthenticationActivityPresenters("0", "310115", "李四", "上海市浦东新区", "个人用户", "", "", "",
                "11010119800101123X", "", "0", "", OldOwners.photo(app, "licence.jpg").getPath(), "");
        // A count of 2 is needed because the hideLoadingCircle from the first attempt would
        // already satisfy a plain await.
        screen.await("hideLoadingCircle", 2);
        assertFalse(screen.called("startIntent"));
        // The owner keeps state "0", so neither attempt was recorded.
        assertEquals("0", OldOwners.store().oldAccounts.owner(account).state);
    }
}
