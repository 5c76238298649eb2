/*
 * Covers evaluating an order in two steps. EvaluateActivity collects a score, tags, a comment and
 * the anonymity choice, then starts EvaluateSecondActivity as a preview that submits them. The
 * test builds the preview from the intent the first screen started, and hands its OK result back
 * by hand. Opened with only an order id, the second screen shows an existing evaluation without a
 * submit button.
 */
package com.belvavan.owner.owner.home.order.evaluate;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import com.belvavan.owner.R;
import com.belvavan.owner.TestBackend;
import com.belvavan.owner.owner.home.order.OrderFixtures;
import com.belvavan.server.Orders;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EvaluateActivityTest {
    private Orders.Order order;

    @Before
    public void setUp() {
        TestBackend.get();
        order = OrderFixtures.order(OrderFixtures.signIn(), Orders.WAIT_EVALUATE);
    }

    private EvaluateActivity openFirst() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EvaluateActivity.class)
                .putExtra("orderId", order.oid).putExtra("name", order.consigner);
        final EvaluateActivity activity = Robolectric.buildActivity(EvaluateActivity.class, intent).setup().get();
        // The adapter appears once the tags have loaded; this setup gives six.
        TestBackend.idleUntil(() -> activity.adapter != null);
        return activity;
    }

    /** Ticks the tag at this position of the grid. */
    private static void tick(EvaluateActivity activity, int position) {
        // Builds a fresh row from the adapter with no recycled view and clicks its radio button;
        // the tick still reaches what is sent, as the tag ids checked below show.
        View row = activity.adapter.getView(position, null, activity.listSGV);
        ((RadioButton) row.findViewById(R.id.car_need_item_cb)).performClick();
    }

    @Test
    public void starsTagsAndACommentAreSentAfterThePreview() {
        EvaluateActivity first = openFirst();
        assertEquals(6, first.adapter.getCount());
        // A rating of 4 reaches the preview as "4.0分" and the store as score "4".
        first.rb.setRating(4);
        // Ticking positions 1 and 3 sends tag ids "2" and "4".
        tick(first, 1);
        tick(first, 3);
        first.et.setText("装货很快");
        // With this unchecked, the preview reads 实名评价 and the stored anonymous flag is "0".
        first.anonymousCB.setChecked(false);
        OrderFixtures.click(first.nextBTN);

        Intent preview = shadowOf(first).getNextStartedActivity();
        assertEquals(EvaluateSecondActivity.class.getName(), preview.getComponent().getClassName());
        final EvaluateSecondActivity second = Robolectric.buildActivity(EvaluateSecondActivity.class, preview).setup().get();
        assertEquals("张经理", second.nameTV.getText().toString());
        assertEquals("实名评价", second.anonymousTV.getText().toString());
        assertEquals("4.0分", second.gradeTV.getText().toString());
        OrderFixtures.click(second.submitBTN);
        TestBackend.idleUntil(second::isFinishing);

        assertEquals(Orders.OWNER_EVALUATED, order.state);
        assertEquals("4", order.evaluation.score);
        assertEquals("0", order.evaluation.anonymous);
        assertEquals(Arrays.asList("2", "4"), order.evaluation.tagIds);
        assertEquals("装货很快", order.evaluation.remark);
        // The first screen finishes with OK only after the preview's OK result is handed back.
        shadowOf(first).receiveResult(preview, Activity.RESULT_OK, null);
        assertEquals(Activity.RESULT_OK, shadowOf(first).getResultCode());
    }

    @Test
    public void noStarsNoPreview() {
        EvaluateActivity first = openFirst();
        // A tag without a score is not enough: the toast asks for a score and no preview starts.
        tick(first, 0);
        OrderFixtures.click(first.nextBTN);

        assertEquals("请为车主打分", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(first).getNextStartedActivity());
    }

    @Test
    public void theEvaluationGivenIsShownWithoutSubmit() {
        // An order that is already evaluated, opened in the second screen with only its id, is
        // shown without a submit button.
        order.state = Orders.OWNER_EVALUATED;
        order.evaluation = new Orders.Evaluation();
        order.evaluation.score = "5";
        order.evaluation.anonymous = "1";
        order.evaluation.tagIds.addAll(Arrays.asList("1", "3"));
        order.evaluation.remark = "";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EvaluateSecondActivity.class)
                .putExtra("orderId", order.oid);
        final EvaluateSecondActivity activity = Robolectric.buildActivity(EvaluateSecondActivity.class, intent).setup().get();
        TestBackend.idleUntil(() -> activity.adapter != null);

        assertEquals(View.GONE, activity.submitBTN.getVisibility());
        assertEquals("匿名评价", activity.anonymousTV.getText().toString());
        // A stored score "5" shows as "5分", without the ".0" the rating in the first test gets,
        // and the empty remark hides the remark view.
        assertEquals("5分", activity.gradeTV.getText().toString());
        assertEquals("结款及时", ((com.belvavan.owner.owner.entity.CarNeedEntity.ResultBean) activity.adapter.getItem(1)).getName());
        assertEquals(View.GONE, activity.remarkTV.getVisibility());
    }
}
