/*
 * Checks the review screen and its paging. Thirteen reviews are put into the backend for the
 * owner: twelve named ones and one of type "1" with empty text. The screen must show ten on its
 * first page, with the type-"1" review first, and all thirteen after loading more. Rows are bound
 * by hand through the adapter's own create and bind methods, and their text is then read back.
 */
package com.belvavan.owner.owner.home.mine.judge;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belvavan.owner.R;
import com.belvavan.owner.TestBackend;
import com.belvavan.owner.owner.adapter.JudgeAdapter;
import com.belvavan.owner.owner.home.mine.MineFixtures;
import com.belvavan.server.Mine;
import com.belvavan.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class JudgeActivityTest {
    /**
     * The score is fixed at 4.5, and the date is built from the day string. The points string is
     * split into tags by the screen: "服务好,装卸快" gives the two items checked on the inner list.
     */
    private static Mine.Review review(String day, String type, String remarks, String points) {
        Mine.Review review = new Mine.Review();
        review.create_date = "2024-05-" + day;
        review.type = type;
        review.hname = "张经理";
        review.remarks = remarks;
        review.score = 4.5;
        review.scoringpoints = points;
        return review;
    }

    /** The row the adapter shows for the position. */
    private static View row(RecyclerView list, int position) {
        JudgeAdapter adapter = (JudgeAdapter) list.getAdapter();
        // Each call creates a new holder, so rows read for different positions do not share views.
        JudgeAdapter.ViewHolder holder = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(holder, position);
        return holder.itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theOwnerReadsTheReviewsPageByPage() {
        Store.Account owner = MineFixtures.signIn();
        List<Mine.Review> reviews = new ArrayList<>();
        for (int day = 10; day < 22; day++) {
            reviews.add(review(String.valueOf(day), "0", "准时送达", "服务好,装卸快"));
        }
        // The last review has type "1" and empty remarks and points. It is expected first, with
        // the anonymous label and the placeholder text in place of the empty remarks.
        reviews.add(review("30", "1", "", ""));
        TestBackend.get().store.mine.reviews.put(owner.id, reviews);

        JudgeActivity judge = MineFixtures.open(JudgeActivity.class, null);
        RecyclerView list = (RecyclerView) judge.findViewById(R.id.refresh_load_rv);
        TestBackend.idleUntil(() -> list.getAdapter() != null);
        JudgeAdapter adapter = (JudgeAdapter) list.getAdapter();
        // 13 reviews are stored, but the first page holds only 10.
        assertEquals(10, adapter.getItemCount());
        View newest = row(list, 0);
        assertEquals("匿名评价", text(newest, R.id.tv_judgename));
        assertEquals("此用户没有填写评价", text(newest, R.id.tv_content));
        View named = row(list, 1);
        assertEquals("张经理", text(named, R.id.tv_judgename));
        assertEquals("4.5", text(named, R.id.tv_judgenumber));
        assertEquals(2, ((RecyclerView) named.findViewById(R.id.inner_recycle)).getAdapter().getItemCount());

        // Asks the inner recycler for the next page; the count becomes 10 plus the remaining 3.
        judge.getRecyclerView().getRecyclerView().loadMore();
        TestBackend.idleUntil(() -> adapter.getItemCount() == 13);
    }

    @Test
    public void anOwnerWithoutReviewsSeesThatThereAreNone() {
        // No reviews are stored, so the backend answers empty and the screen shows its empty view
        // instead of the list.
        MineFixtures.signIn();
        JudgeActivity judge = MineFixtures.open(JudgeActivity.class, null);
        TestBackend.idleUntil(() -> judge.findViewById(R.id.re_no_judge).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, judge.findViewById(R.id.judge_recycle).getVisibility());
    }
}
