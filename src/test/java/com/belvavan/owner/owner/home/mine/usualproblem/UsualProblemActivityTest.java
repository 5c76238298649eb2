/*
 * Checks the FAQ screens: the list of question groups, the detail list whose answers expand when
 * tapped, and the title-bar action that opens the dialer. It also checks a detail screen chosen by
 * the problemfrom extra instead of by a tapped group.
 */
package com.belvavan.owner.owner.home.mine.usualproblem;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belvavan.owner.R;
import com.belvavan.owner.owner.home.mine.MineFixtures;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.belvavan.owner.owner.home.mine.MineFixtures.openStarted;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UsualProblemActivityTest {
    /** The bound row of the list at the position. */
    private static View row(RecyclerView list, int position) {
        // Each call makes a new holder of view type 0 and binds it, so the returned view shows
        // only what the adapter keeps. An expanded answer therefore shows up on a later call only
        // because the adapter remembers it.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    @Test
    public void theOwnerReadsAnAnswerAndCallsCustomerService() {
        UsualProblemActivity problems = MineFixtures.open(UsualProblemActivity.class, null);
        RecyclerView titles = (RecyclerView) problems.findViewById(R.id.itemproblem);
        // The group list holds six entries; tapping the first opens its detail screen.
        assertEquals(6, titles.getAdapter().getItemCount());
        row(titles, 0).findViewById(R.id.re_problem).performClick();

        UsualProblemDetailActivity detail = openStarted(problems, UsualProblemDetailActivity.class);
        // The detail title is the tapped group's name.
        assertEquals("账号问题", ((TextView) detail.findViewById(R.id.title_view_tv_title)).getText().toString());
        RecyclerView answers = (RecyclerView) detail.findViewById(R.id.usualproblem_detail);
        assertEquals(4, answers.getAdapter().getItemCount());
        row(answers, 2).findViewById(R.id.re_problem).performClick();
        // A fresh bind after the tap shows the third answer open, while the first stays closed.
        View open = row(answers, 2);
        assertEquals(View.VISIBLE, open.findViewById(R.id.re_problemdetail_answer).getVisibility());
        assertEquals("您好，您可以通过平台点击忘记密码，发送验证码，重设密码，成功后就可以登录使用了。",
                ((TextView) open.findViewById(R.id.tv_problemdetail_answer)).getText().toString());
        assertEquals(View.GONE, row(answers, 0).findViewById(R.id.re_problemdetail_answer).getVisibility());

        problems.findViewById(R.id.title_view_rl_right).performClick();
        // The right title action only opens the dialer with the number and does not place a call.
        Intent dial = shadowOf(problems).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:4000000000"), dial.getData());
    }

    @Test
    public void theWalletOpensTheWalletAnswersByWhereItComesFrom() {
        UsualProblemDetailActivity detail = MineFixtures.open(UsualProblemDetailActivity.class,
                new Intent().putExtra("problemname", "常见问题").putExtra("problemfrom", "我的钱包"));
        RecyclerView answers = (RecyclerView) detail.findViewById(R.id.usualproblem_detail);
        // Coming from the wallet gives three answers, the first about a forgotten pay password.
        assertEquals(3, answers.getAdapter().getItemCount());
        assertEquals("忘记支付密码怎么办？", ((TextView) row(answers, 0).findViewById(R.id.tv_problemdetail_problem)).getText().toString());
    }
}
