package com.belvavan.owner;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;

import com.belvavan.owner.constants.ApiUrl;
import com.belvavan.owner.utils.EncryptionUtils;
import com.belvavan.owner.utils.SpUtils;
import com.belvavan.server.Store;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.xutils.x;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Owners of the older version in the backend stand-in, and what its screens keep on the device.
 */
public final class OldOwners {

    /**
     * The stand-in's store, with the older version's addresses pointing at it and xUtils set up
     * (as the older version's screens do), for presenters used without their screens.
     */
    public static Store store() {
        Store store = TestBackend.get().store;
        ApiUrl.setApiUrl();
        x.Ext.init(RuntimeEnvironment.getApplication());
        return store;
    }

    /** A phone number no account has yet. */
    public static String newPhone() {
        return String.format("1380000%04d", Integer.parseInt(store().newId()));
    }

    /** A registered owner whose login password is this (the app sends its MD5 digest). */
    public static Store.Account create(String password) {
        Store.Account account = new Store.Account();
        account.id = store().newId();
        account.phone = newPhone();
        account.password = EncryptionUtils.MD5(password);
        store().accounts.put(account.phone, account);
        return account;
    }

    /** A registered owner, signed in on this device as the login screen leaves it. */
    public static Store.Account signedIn(Context context, String password) {
        Store.Account account = create(password);
        SpUtils.setID(context, "personalid", account.id);
        SpUtils.putTelNum(context, "telnum", account.phone);
        return account;
    }

    /** A small file standing for a photo the camera or the album gave. */
    public static File photo(Context context, String name) {
        File file = new File(context.getExternalFilesDir(null), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return file;
    }

    /** Idles until the loading circle that the screen showed for its request is gone. */
    public static void awaitReply() {
        TestBackend.idleUntil(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog == null || !dialog.isShowing();
        });
    }
}
