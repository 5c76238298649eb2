package com.belvavan.owner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.GridView;

import com.belvavan.owner.constants.ApiUrl;
import com.belvavan.owner.utils.EncryptionUtils;
import com.belvavan.owner.utils.SpUtils;
import com.belvavan.server.Backend;
import com.belvavan.server.OldMine;
import com.belvavan.server.OldServices;
import com.belvavan.server.Store;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.math.BigDecimal;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.LocalDate;

import static org.robolectric.Shadows.shadowOf;

/**
 * State for the older version's service hall and pay hub: a signed-in owner (its id in the app's
 * prefs) with a wallet, and the service hall of the backend stand-in, emptied first.
 */
public final class OldServicesData {
    public final Backend backend;
    public final OldServices services;
    public final String ownerId;
    public final Store.Account owner;

    public OldServicesData() {
        backend = TestBackend.get();
        ApiUrl.setApiUrl();
        services = OldServices.of(backend);
        services.cards.clear();
        services.imageFiles.clear();
        services.payments.clear();
        services.insureds.clear();
        services.policies.clear();
        services.wxOrders.clear();
        services.today = LocalDate.now();
        owner = account("");
        ownerId = owner.id;
        SpUtils.setID(RuntimeEnvironment.getApplication(), "personalid", ownerId);
    }

    /** Another account of the backend (a competitor in the yellow pages). */
    public Store.Account account(String name) {
        Store.Account account = new Store.Account();
        account.id = backend.store.newId();
        account.phone = "1390000" + String.format("%04d", Integer.parseInt(account.id) % 10000);
        account.name = name;
        backend.store.accounts.put(account.phone, account);
        return account;
    }

    /** The owner's wallet (the one of OldMine) holds yuan and has the six-digit pay password. */
    public void wallet(long yuan, String payPassword) {
        OldMine.Wallet wallet = OldMine.of(backend).wallet(ownerId);
        wallet.balance = BigDecimal.valueOf(yuan);
        wallet.payPassword = payPassword == null ? "" : EncryptionUtils.MD5(payPassword);
    }

    /** The owner's wallet balance in fen. */
    public long balanceFen() {
        return OldMine.of(backend).wallet(ownerId).balance.movePointRight(2).longValueExact();
    }

    /** A published entry of the account, serving from origin to the main destinations. */
    public OldServices.Card card(String accountId, String firm, String origin, String goodsType, String... important) {
        OldServices.Card card = new OldServices.Card();
        card.id = backend.store.newId();
        card.ownerid = accountId;
        card.firm = firm;
        card.state = "2";
        card.businessPhone = "13812345678,13912345678";
        card.business = "专线运输";
        card.goodsType = goodsType;
        card.feature = "b6c146214c8347e995b366c45461f884";
        card.originCode = origin;
        card.important = java.util.Arrays.asList(important);
        card.contacts = com.google.gson.JsonParser.parseString("[{\"address\":\"北京市东城区1号\",\"phones\":[\"13812345678\"]}]").getAsJsonArray();
        card.publishTime = "2024-01-0" + (services.cards.size() + 1) + " 10:00:00";
        services.cards.put(card.id, card);
        return card;
    }

    /** A small image file in the app's cache, as the photo picker gives back. */
    public static String photo(String name) {
        Context app = RuntimeEnvironment.getApplication();
        File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return file.getAbsolutePath();
    }

    /** Types the digits on the pay-password keyboard of the screen. */
    public static void typePayPassword(Activity walletPay, String digits) {
        GridView keys = walletPay.findViewById(R.id.password_keyboard_gv);
        for (char c : digits.toCharArray()) {
            int position = c == '0' ? 10 : c - '1';
            keys.getAdapter().getView(position, null, keys).performClick();
        }
    }

    /** The result a picker screen hands back, as the opener receives it. */
    public static void answer(Activity opener, Intent started, int resultCode, Intent data) {
        shadowOf(opener).receiveResult(started, resultCode, data);
    }
}
