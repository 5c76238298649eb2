/*
 * Lists entries in a pull-to-refresh, load-more list driven by JudgePresenter. initView makes the
 * XRecyclerView vertical and hands it refreshListener. refresh is called once when the presenter
 * is ready and again on each pull, and loadMore is called when the list scrolls to its end, each
 * time passing this activity as the JudgeView. The presenter then supplies the adapter through
 * showAdapter and switches between showContent and showEmpty, each of which makes exactly one of
 * the list and the empty layout visible.
 */
package com.belvavan.owner.owner.home.mine.judge;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.belvavan.owner.R;
import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.base.view.TitleView;
import com.belvavan.owner.owner.adapter.JudgeAdapter;
import com.belvavan.owner.owner.base.MainActivity;
import com.belvavan.owner.owner.view.XRecyclerView;

public class JudgeActivity extends MainActivity implements JudgeView {


    @BindView(R.id.judge_recycle)
    XRecyclerView judgeRecycle;
    @BindView(R.id.re_no_judge)
    RelativeLayout re_no_judge;


    protected BasePresenter initScreenSize() {
        return createPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_judge);
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.title_judge);
        titleView.setTitle("货主对我的评价");
        judgeRecycle.setVerticalLinearLayout();
        judgeRecycle.setOnRefreshLoadListener(refreshListener);
    }

    protected JudgePresenter createPresenter() {
        return new JudgePresenter();
    }

    @Override
    protected void onPresenterReady() {
        ((JudgePresenter) presenter).refresh(this);
    }

    /**
     * This field is initialized before onCreate runs, but presenter is read only when a callback
     * fires, so it must be set by then.
     */
    XRecyclerView.RefreshLoadListener refreshListener = new XRecyclerView.RefreshLoadListener() {
        @Override
        public void onRefresh() {
            ((JudgePresenter) presenter).refresh(JudgeActivity.this);
        }

        @Override
        public void onLoadMore() {
            ((JudgePresenter) presenter).loadMore(JudgeActivity.this);
        }
    };

    @Override
    public XRecyclerView getRecyclerView() {
        return judgeRecycle;
    }

    @Override
    public void showAdapter(JudgeAdapter judgeAdapter) {
        judgeRecycle.setAdapter(judgeAdapter);
    }

    @Override
    public void showEmpty() {
        // Hiding the list and showing re_no_judge go together; showContent reverses both.
        judgeRecycle.setVisibility(View.GONE);
        re_no_judge.setVisibility(View.VISIBLE);
    }

    @Override
    public void showContent() {
        judgeRecycle.setVisibility(View.VISIBLE);
        re_no_judge.setVisibility(View.GONE);
    }
}
