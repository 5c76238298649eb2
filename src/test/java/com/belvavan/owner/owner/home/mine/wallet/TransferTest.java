/*
 * Robolectric tests of wallet transfers: choosing a payee by phone, entering an amount and a note,
 * and paying behind the pay password, checked against balances and bills in the Store. The flow
 * goes from the transfer list to the phone step, which is started for a result, and then to the
 * amount step. Results are returned by hand so the list reloads and shows past payees. Other tests
 * cover the phone checks, the balance limit, row reuse in the payee adapter, and filling the phone
 * from contacts after a permission prompt, answered by the Contacts provider below.
 */
package com.belvavan.owner.owner.home.mine.wallet;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belvavan.owner.R;
import com.belvavan.owner.TestBackend;
import com.belvavan.owner.owner.home.mine.wallet.transfer.TransferActivity;
import com.belvavan.owner.owner.home.mine.wallet.transfer.transfermoney.TransferMoneyActivity;
import com.belvavan.owner.owner.home.mine.wallet.transfer.transferphone.TransferPhoneActivity;
import com.belvavan.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

import static com.belvavan.owner.owner.home.mine.wallet.WalletFixtures.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TransferTest {

    @Test
    public void moneyIsTransferredToAnotherUsersPhoneAfterThePayPassword() {
        Store.Account owner = signedIn("300.00", PAY_PASSWORD);
        // A second registered account to pay, whose phone is 139 followed by its id padded to
        // eight digits.
        Store.Account payee = account("李四");
        TransferActivity transfer = open(TransferActivity.class, new Intent());
        // Waits until no dialog is showing before reading the screen.
        TestBackend.idleUntil(() -> !ShadowDialogShowing());
        assertEquals(View.GONE, transfer.findViewById(R.id.re_recycle).getVisibility());
        click(transfer, R.id.transfer_next);

        Intent toPhone = shadowOf(transfer).getNextStartedActivityForResult().intent;
        TransferPhoneActivity phone = open(TransferPhoneActivity.class, toPhone);
        type(phone, R.id.et_phone, payee.phone);
        click(phone, R.id.btn_teansferphone_next);
        Intent toMoney = started(phone, TransferMoneyActivity.class);
        assertEquals(payee.phone, toMoney.getStringExtra("transferphone"));

        TransferMoneyActivity money = open(TransferMoneyActivity.class, toMoney);
        // The payee's name is looked up by phone after the screen opens, so the test waits for it
        // to appear.
        TestBackend.idleUntil(() -> text(money, R.id.tv_to_transfer_name).equals("李四"));
        assertEquals(com.belvavan.owner.owner.utils.PhoneUtils.formatPhone(payee.phone), text(money, R.id.tv_to_transfer_phone));
        // Sending 120.5 from a 300.00 balance leaves 179.50, and the payee, starting at zero,
        // receives 120.50.
        type(money, R.id.et_transfer_money, "120.5");
        click(money, R.id.tv_add_transfer_instruction);
        android.app.Dialog note = ShadowDialog.getLatestDialog();
        ((android.widget.EditText) note.findViewById(R.id.transfer_instruction_et)).setText("运费");
        click(note.findViewById(R.id.transfer_instruction_sure));
        // Once a note is set, the link text shows the note, a space and the edit label.
        assertEquals("运费 修改", text(money, R.id.tv_add_transfer_instruction));
        click(money, R.id.btn_transfer_commit);
        enterPayPassword(PAY_PASSWORD);
        toast("转账成功");
        finishedOk(money);

        assertEquals(new BigDecimal("179.50"), wallet(owner).balance);
        assertEquals(new BigDecimal("120.50"), wallet(payee).balance);
        Store.Bill out = wallet(owner).bills.get(0);
        // The payer's bill records transferway 0 with the payee's name and the note, while the
        // payee's bill records 1.
        assertEquals("0", out.transferway);
        assertEquals("李四", out.name);
        assertEquals("运费", out.remark);
        assertEquals("1", wallet(payee).bills.get(0).transferway);

        // The phone step passes the transfer on; the list then shows the payee.
        shadowOf(phone).receiveResult(toMoney, Activity.RESULT_OK, new Intent());
        finishedOk(phone);
        // With both results returned, the transfer screen loads again and now lists the payee it
        // just paid.
        shadowOf(transfer).receiveResult(toPhone, Activity.RESULT_OK, new Intent());
        RecyclerView people = (RecyclerView) transfer.findViewById(R.id.transfer_people);
        assertEquals("李四", ((android.widget.TextView) row(people, 0).findViewById(R.id.tv_transfername)).getText().toString());
        assertEquals(View.VISIBLE, transfer.findViewById(R.id.re_recycle).getVisibility());
        // Tapping a past payee skips the phone step and opens the amount step for that phone.
        click(row(people, 0).findViewById(R.id.re_transfer));
        assertEquals(payee.phone, started(transfer, TransferMoneyActivity.class).getStringExtra("transferphone"));
    }

    @Test
    public void aRecycledRowShowsOnlyTheNextContactsOwnNameAndPhone() {
        // The second contact has an empty name and phone, so binding it after the first shows
        // whether the earlier text stays in a reused holder.
        java.util.List<com.belvavan.owner.owner.entity.TransferListEntity.ResultBean> people = new com.google.gson.Gson().fromJson(
                "[{\"name\":\"李四\",\"phone\":\"13900000001\"},{\"name\":\"\",\"phone\":\"\"}]",
                new com.google.gson.reflect.TypeToken<java.util.List<com.belvavan.owner.owner.entity.TransferListEntity.ResultBean>>() {}.getType());
        com.belvavan.owner.owner.adapter.TransferAdapter adapter = new com.belvavan.owner.owner.adapter.TransferAdapter(people);
        RecyclerView list = new RecyclerView(org.robolectric.RuntimeEnvironment.getApplication());
        list.setLayoutManager(new android.support.v7.widget.LinearLayoutManager(list.getContext()));
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, 0);
        // The phone is masked to its first three and last four digits, so 13900000001 becomes
        // 139****0001.
        adapter.bindViewHolder(row, 0);
        assertEquals("139****0001", ((android.widget.TextView) row.itemView.findViewById(R.id.tv_transferphone)).getText().toString());
        // The same holder is bound again at position 1, as a recycled row would be.
        adapter.bindViewHolder(row, 1);
        assertEquals("", ((android.widget.TextView) row.itemView.findViewById(R.id.tv_transfername)).getText().toString());
        assertEquals("", ((android.widget.TextView) row.itemView.findViewById(R.id.tv_transferphone)).getText().toString());
    }

    /**
     * True only while the most recent dialog is showing, and false before any dialog has been
     * shown.
     */
    private static boolean ShadowDialogShowing() {
        return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
    }

    @Test
    public void onlyARegisteredOtherUserCanBePaidAndNoMoreThanTheBalance() {
        Store.Account owner = signedIn("10.00", PAY_PASSWORD);
        Store.Account payee = account("王五");
        TransferPhoneActivity phone = open(TransferPhoneActivity.class, new Intent());
        // Every phone made by account is 139 plus eight digits, so this 130 number belongs to no
        // account.
        type(phone, R.id.et_phone, "13000000000");
        click(phone, R.id.btn_teansferphone_next);
        toast("该手机号未注册");
        type(phone, R.id.et_phone, owner.phone);
        click(phone, R.id.btn_teansferphone_next);
        toast("不能给自己转账");

        TransferMoneyActivity money = open(TransferMoneyActivity.class, new Intent().putExtra("transferphone", payee.phone));
        TestBackend.idleUntil(() -> text(money, R.id.tv_to_transfer_name).equals("王五"));
        type(money, R.id.et_transfer_money, "10.01");
        click(money, R.id.btn_transfer_commit);
        enterPayPassword(PAY_PASSWORD);
        toast("余额不足");
        // A refused transfer leaves the payer's balance as it was and writes no bill for the
        // payee.
        assertEquals(new BigDecimal("10.00"), wallet(owner).balance);
        assertTrue(wallet(payee).bills.isEmpty());
    }

    /** The contacts, holding one person whose number was saved with dashes. */
    public static class Contacts extends android.content.ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(android.net.Uri uri) {
            return null;
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection,
                                             String[] selectionArgs, String sortOrder) {
            // Ignores the uri and selection and returns one fixed row. addRow needs one value per
            // projection name, so the query must ask for exactly two columns, name first and then
            // number.
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(projection);
            cursor.addRow(new Object[]{"赵六", "138-0013-8000"});
            return cursor;
        }
    }

    @Test
    public void aPhoneIsTakenFromTheContactsOnceTheyMayBeRead() {
        signedIn("0", PAY_PASSWORD);
        TransferPhoneActivity phone = open(TransferPhoneActivity.class, new Intent());
        click(phone, R.id.re_getphone);
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(phone).getLastRequestedPermission();
        assertEquals(android.Manifest.permission.READ_CONTACTS, asked.requestedPermissions[0]);
        // The denial is delivered by calling the callback directly, and the screen answers with a
        // toast.
        phone.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{android.content.pm.PackageManager.PERMISSION_DENIED});
        assertEquals("未获得权限，请在系统设置中允许后再试", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_CONTACTS);
        // Registers the provider under the contacts authority, so the screen's query after the
        // pick is answered by it.
        org.robolectric.shadows.ShadowContentResolver.registerProviderInternal(android.provider.ContactsContract.AUTHORITY, new Contacts());
        click(phone, R.id.re_getphone);
        Intent pick = shadowOf(phone).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(phone).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.parse("content://com.android.contacts/data/1")));
        // The dashes of the saved number are removed, so 138-0013-8000 becomes 13800138000.
        assertEquals("13800138000", text(phone, R.id.et_phone));
    }
}
