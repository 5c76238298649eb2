/*
 * Screen for the evaluations list: the refreshable list, the adapter to show, and a switch between
 * the empty and content states.
 */
package com.belvavan.owner.owner.home.mine.judge;

import com.belvavan.owner.owner.adapter.JudgeAdapter;
import com.belvavan.owner.owner.base.MainView;
import com.belvavan.owner.owner.view.XRecyclerView;

/**
 * 货主对我的评价
 */
public interface JudgeView extends MainView {
    XRecyclerView getRecyclerView();

    void showAdapter(JudgeAdapter judgeAdapter);

    void showEmpty();

    void showContent();
}
