/*
 * Checks that UpdatePresenter reports the published owner-app version to its screen, or an error
 * when no version is stored. The test drives one presenter twice against the shared OldOwners
 * store. The first call runs with key "0" removed, and the second runs after a version is put
 * under that key. Each call is awaited with TestBackend.idleUntil before its answer is asserted.
 */
package com.belvavan.owner.presenter;

import com.belvavan.owner.OldOwners;
import com.belvavan.owner.TestBackend;
import com.belvavan.owner.entity.UpdateEntity;
import com.belvavan.owner.view.UpdateAble;
import com.belvavan.server.OldAccounts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The version check of the tab shell (MenuActivity): the published version of the owner app, or
 * an error when none is published.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdatePresenterTest {

    @Test
    public void hasThePublishedVersionOrAnError() {
        // Both callbacks append to one list in arrival order: setUpdate adds the entity and
        // setError adds the "error" marker. The list's size therefore counts the answers received,
        // and indexes 0 and 1 line up with the two calls.
        final List<Object> answers = new ArrayList<>();
        UpdateAble screen = new UpdateAble() {
            @Override
            public void setUpdate(UpdateEntity update) {
                answers.add(update);
            }

            @Override
            public void setError() {
                answers.add("error");
            }
        };
        UpdatePresenter presenter = new UpdatePresenter(screen);
        // With nothing under key "0", getUpdate should answer through setError.
        OldOwners.store().oldAccounts.versions.remove("0");
        presenter.getUpdate(RuntimeEnvironment.getApplication());
        // The answer arrives asynchronously, so an assertion made before idling would find the
        // list empty.
        TestBackend.idleUntil(() -> answers.size() == 1);
        assertEquals("error", answers.get(0));

        OldAccounts.Version version = new OldAccounts.Version();
        version.versionName = "2";
        version.appurl = "http://127.0.0.1:8080/owner.apk";
        version.message = "修复了一些问题";
        version.state = "1";
        OldOwners.store().oldAccounts.versions.put("0", version);
        // The same presenter is reused, so its answer lands at index 1 behind the earlier error.
        presenter.getUpdate(RuntimeEnvironment.getApplication());
        TestBackend.idleUntil(() -> answers.size() == 2);
        UpdateEntity.ResultBean latest = ((UpdateEntity) answers.get(1)).getResult();
        assertEquals("2", latest.getVersionName());
        assertEquals("http://127.0.0.1:8080/owner.apk", latest.getAppurl());
        assertEquals("修复了一些问题", latest.getMessage());
        assertEquals("1", latest.getState());
    }
}
