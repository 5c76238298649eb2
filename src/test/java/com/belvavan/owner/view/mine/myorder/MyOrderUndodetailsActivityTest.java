/*
 * Drives the owner's side of a revoke request from start to finish. OldMineData puts a loading
 * order into a revoke the shipper asked for, the undo-details screen loads it, and agreeing both
 * shows a confirmation dialog and changes the shared test data. The assertions after the click
 * read the same order and market objects that OldMineData handed out, so they see what the
 * screen's requests did to them.
 */
package com.belvavan.owner.view.mine.myorder;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.belvavan.owner.OldMineData;
import com.belvavan.owner.R;
import com.belvavan.server.OldMine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.belvavan.owner.Clicks.click;
import static com.belvavan.owner.TestBackend.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 撤单详情: the shipper asks to revoke an order and the owner agrees.
 */
@RunWith(RobolectricTestRunner.class)
public class MyOrderUndodetailsActivityTest {

    @Test
    public void agreesToTheShippersRequest() {
        OldMineData data = OldMineData.owner();
        OldMine.Order order = data.order(OldMine.LOADING);
        data.mine.shipperRevokes(order.id, "货物取消");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyOrderUndodetailsActivity.class)
                .putExtra("carid", order.id).putExtra("titlestate", "10").putExtra("state", "5")
                .putExtra("goodsid", order.goodsId);
        MyOrderUndodetailsActivity undo = Robolectric.buildActivity(MyOrderUndodetailsActivity.class, intent).setup().get();
        TextView reason = undo.findViewById(R.id.order_kill_tv_reason);
        // The reason appears only after the screen's request returns, so the name and state checks
        // below wait on it. The expected text is the reason given to shipperRevokes.
        idleUntil(() -> "货物取消".equals(reason.getText().toString()));
        assertEquals("王经理", ((TextView) undo.findViewById(R.id.order_kill_tv_name)).getText().toString());
        assertEquals("对方申请撤单中", ((TextView) undo.findViewById(R.id.order_kill_ac_state)).getText().toString());

        click(undo.findViewById(R.id.order_kill_btn_agree));
        // The dialog is matched by its info view, so an unrelated dialog that happens to be
        // showing does not satisfy the wait.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.txt_info_certificationdialog) != null);
        Dialog told = ShadowDialog.getLatestDialog();
        assertEquals("提示:您的货物已重新发布", ((TextView) told.findViewById(R.id.txt_info_certificationdialog)).getText().toString());
        assertEquals(OldMine.REVOKE_DONE, order.revoke);
        assertTrue(data.market().goods.get(order.goodsId).open);
    }
}
