/*
 * Checks dialogs on a bare Robolectric activity: the quote dialog, which refuses an empty amount,
 * cuts typed input to two decimals and reports the amount to its listener, and two confirmations
 * that ignore the back key and close only through their OK view. Listener calls collect in calls,
 * whose contents and order are asserted.
 */
package com.belvavan.owner.view.controls;

import android.app.Activity;
import android.widget.EditText;

import com.belvavan.owner.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The dialogs of finding goods and publishing trucks: the quote dialog's checks, and the
 * confirmations that only their button closes.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsTruckDialogsTest {
    private Activity host;
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void theQuoteIsAskedForUntilOneIsTypedWithAtMostTwoDecimals() {
        OfferMoneyDialog quote = new OfferMoneyDialog(host);
        // The listener receives the quote as a string, so calls::add records it as is.
        quote.setOfferMoneyDialogListener(calls::add);
        quote.show();
        quote.findViewById(R.id.txt_ok_offermoneydialog).performClick();
        assertEquals("请填写运费报价", ShadowToast.getTextOfLatestToast());
        assertTrue(quote.isShowing() && calls.isEmpty());

        EditText money = quote.findViewById(R.id.edt_money_offermoneydialog);
        // The extra decimal is cut while the text is set, before any click: 1200.555 becomes
        // 1200.55, not 1200.56.
        money.setText("1200.555");
        assertEquals("1200.55", money.getText().toString());
        quote.findViewById(R.id.txt_ok_offermoneydialog).performClick();
        assertEquals("1200.55", calls.get(0));
        assertFalse(quote.isShowing());

        quote.show();
        // Cancel closes without reporting, so calls keeps the one quote.
        quote.findViewById(R.id.txt_cancel_offermoneydialog).performClick();
        assertFalse(quote.isShowing());
        assertEquals(1, calls.size());
    }

    @Test
    public void theConfirmationsCloseOnlyThroughTheirButton() {
        MyOrderDetailDialog sent = new MyOrderDetailDialog(host, () -> calls.add("sent"));
        sent.show();
        // Back is ignored while the dialog shows, and only the OK view closes it.
        sent.onBackPressed();
        assertTrue(sent.isShowing());
        sent.findViewById(R.id.txt_ok_myorderdetaildialog).performClick();
        assertFalse(sent.isShowing());

        MyOrderDetailEndDialog ordered = new MyOrderDetailEndDialog(host, () -> calls.add("ordered"));
        ordered.show();
        ordered.onBackPressed();
        assertTrue(ordered.isShowing());
        ordered.findViewById(R.id.txt_ok_myorderdetailenddialog).performClick();
        assertFalse(ordered.isShowing());
        // Each OK click ran its dialog's callback once, in the order tapped.
        assertEquals("[sent, ordered]", calls.toString());
    }
}
