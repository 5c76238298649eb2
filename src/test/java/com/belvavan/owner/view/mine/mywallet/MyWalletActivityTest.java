/*
 * Follows the wallet screen from its balance to the top-up button, once without the owner's ID
 * card and once with it. The ID card flag is changed on the stored profile between the two clicks,
 * and only the second click reaches the pay screen.
 */
package com.belvavan.owner.view.mine.mywallet;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.belvavan.owner.OldGoodsData;
import com.belvavan.owner.OldMineData;
import com.belvavan.owner.R;
import com.belvavan.owner.utils.SpUtils;
import com.belvavan.owner.view.loginregister.CardActivity;
import com.belvavan.owner.view.mine.myorder.MyOrderPayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

import static com.belvavan.owner.Clicks.click;
import static com.belvavan.owner.TestBackend.idleUntil;
import static org.junit.Assert.assertEquals;

/**
 * 我的钱包: the balance, and a top-up that needs the owner's ID card first.
 */
@RunWith(RobolectricTestRunner.class)
public class MyWalletActivityTest {

    @Test
    public void showsTheBalanceAndTopsUpOnceTheIdCardIsThere() {
        OldMineData data = OldMineData.owner();
        data.mine.wallet(data.owner.id).balance = new BigDecimal("350.50");
        data.mine.wallet(data.owner.id).payPassword = "digest-1";
        // The flag is cleared first, so the wait below can pass only once the screen itself stores
        // true after its query.
        SpUtils.putPayBoolean(RuntimeEnvironment.getApplication(), "paypassword", false);
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        TextView balance = wallet.findViewById(R.id.txt_account_balance);
        // The balance and, asked beside it, whether a pay password is set.
        idleUntil(() -> "350.50".equals(balance.getText().toString())
                && SpUtils.getPayBoolean(RuntimeEnvironment.getApplication(), "paypassword"));

        click(wallet.findViewById(R.id.linear_mywallet_topup));
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.txt_ok_certificationdialog) != null);
        Dialog noCard = ShadowDialog.getLatestDialog();
        click(noCard.findViewById(R.id.txt_ok_certificationdialog));
        // OK on the no-card dialog leads to CardActivity.
        OldGoodsData.started(wallet, CardActivity.class);

        // The screen is not rebuilt: the second click on the same activity reaches the pay screen,
        // so the card check happens at click time.
        data.mine.profile(data.owner.id).idCard = true;
        click(wallet.findViewById(R.id.linear_mywallet_topup));
        Intent pay = OldGoodsData.started(wallet, MyOrderPayActivity.class);
        // A top-up reuses the order pay screen and is marked by the source extra topup.
        assertEquals("topup", pay.getStringExtra("source"));
    }
}
