package com.belvavan.owner.owner.home.mine.wallet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.belvavan.owner.TestBackend;
import com.belvavan.owner.owner.pay.walletpay.WalletPayDialog;
import com.belvavan.owner.owner.utils.UserUtils;
import com.belvavan.server.Store;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Owners with wallets in the backend stand-in, signed in on the app, and the taps the wallet tests
 * make.
 */
public final class WalletFixtures {
    public static final String PAY_PASSWORD = "135790";

    public static Store store() {
        return TestBackend.get().store;
    }

    /** A new account (its own phone), not signed in on the app. */
    public static Store.Account account(String name) {
        Store store = store();
        Store.Account account = new Store.Account();
        account.id = store.newId();
        account.phone = String.format("139%08d", Integer.parseInt(account.id));
        account.name = name;
        account.password = "abc123";
        account.token = store.newToken();
        store.accounts.put(account.phone, account);
        return account;
    }

    /** A new account, signed in on the app, with a wallet holding the balance and pay password. */
    public static Store.Account signedIn(String balance, String payPassword) {
        Store.Account owner = account("张三");
        Context app = RuntimeEnvironment.getApplication();
        UserUtils.saveUserId(app, owner.id);
        UserUtils.saveToken(app, owner.token);
        UserUtils.savePhone(app, owner.phone);
        UserUtils.setLoggedIn(app, true);
        Store.Wallet wallet = store().wallet(owner.id);
        wallet.balance = new BigDecimal(balance);
        wallet.payPassword = payPassword;
        return owner;
    }

    public static Store.Wallet wallet(Store.Account owner) {
        return store().wallet(owner.id);
    }

    public static Store.BankCard card(Store.Account owner, String cardnum) {
        Store.BankCard card = new Store.BankCard();
        card.id = store().newId();
        card.cardnum = cardnum;
        card.name = owner.name;
        card.bankname = "工商银行";
        card.phone = owner.phone;
        wallet(owner).cards.add(card);
        return card;
    }

    public static <T extends Activity> T open(Class<T> screen, Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtras(extras);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** A tap on a view, then the main looper's turn (Butter Knife turns clicks back on there). */
    public static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** The latest start of this screen (for a result or not), once there is one. */
    public static Intent started(Activity activity, Class<? extends Activity> screen) {
        TestBackend.idleUntil(() -> {
            Intent latest = shadowOf(activity).peekNextStartedActivity();
            if (latest != null && !screen.getName().equals(latest.getComponent().getClassName())) {
                shadowOf(activity).getNextStartedActivity();
                return false;
            }
            return latest != null;
        });
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Waits until the backend's answer shows as this toast. */
    public static void toast(String expected) {
        TestBackend.idleUntil(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Types the pay password on the keypad of the pay dialog, once it shows. */
    public static void enterPayPassword(String password) {
        TestBackend.idleUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof WalletPayDialog
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.widget.GridView keys = (android.widget.GridView) dialog.findViewById(com.belvavan.owner.R.id.password_keyboard_gv);
        for (char digit : password.toCharArray()) {
            int position = digit == '0' ? 10 : digit - '1';
            keys.getAdapter().getView(position, null, keys).performClick();
        }
        ShadowLooper.idleMainLooper();
    }

    /** The row of a list at this position, once the list has laid it out. */
    public static View row(android.support.v7.widget.RecyclerView list, int position) {
        TestBackend.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.scrollToPosition(position);
        TestBackend.idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The screen finished with RESULT_OK; its result. */
    public static Intent finishedOk(Activity activity) {
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return shadowOf(activity).getResultIntent();
    }
}
