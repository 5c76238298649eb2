package com.belvavan.owner;

import android.content.Context;

import com.belvavan.owner.constants.ApiUrl;
import com.belvavan.owner.utils.SpUtils;
import com.belvavan.server.Store;

import org.robolectric.RuntimeEnvironment;

/**
 * A signed-in owner of the older version: an account in the backend stand-in, whose id and
 * company the app keeps as its login left them (SpUtils "personalid" and "companyId").
 */
public final class OldOwner {
    public static Store.Account signIn(String companyId) {
        Store store = TestBackend.get().store;
        ApiUrl.setApiUrl();
        Store.Account owner = new Store.Account();
        owner.id = store.newId();
        owner.phone = "138" + String.format("%08d", Integer.parseInt(owner.id));
        owner.token = store.newToken();
        synchronized (store) {
            store.accounts.put(owner.phone, owner);
        }
        Context context = RuntimeEnvironment.getApplication();
        SpUtils.setID(context, "personalid", owner.id);
        SpUtils.setCompanyId(context, "companyId", companyId);
        return owner;
    }
}
