/*
 * Wraps a RefreshLoadRecyclerView inside an inflated layout that also holds an empty-state panel
 * and a content panel, so callers can switch between a "no results" view and a "results" view.
 * Layout-manager, adapter and refresh/load settings are passed on to the inner list.
 * Pull-to-refresh and load-more events from the inner list arrive at this view's own listener
 * methods, which forward them to the RefreshLoadListener the caller registered, if there is one.
 */
package com.belvavan.owner.owner.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belvavan.owner.R;
import com.belvavan.owner.owner.view.refreshloadview.RefreshLoadRecyclerView;

public class XRecyclerView extends LinearLayout implements RefreshLoadRecyclerView.OnRefreshLoadListener {
    RefreshLoadRecyclerView loadRecyclerView;
    LinearLayout noLayout;
    LinearLayout yesLayout;
    ImageView noImageView;

    public interface RefreshLoadListener {
        public void onRefresh();

        public void onLoadMore();
    }

    public XRecyclerView(Context context) {
        super(context);
        initView();
    }

    public XRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public XRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    /**
     * Every constructor calls this. It inflates the layout into this view itself, looks up the
     * children, and registers this view as the inner list's listener so that its events reach
     * onRefresh and onLoadMore below.
     */
    protected void initView() {
        //设置布局形态
        LayoutInflater.from(getContext()).inflate(R.layout.xrecyclerview_layout, this);
        loadRecyclerView = (RefreshLoadRecyclerView) findViewById(R.id.xrv_rv);
        noLayout = (LinearLayout) findViewById(R.id.xrv_ll_no);
        yesLayout = (LinearLayout) findViewById(R.id.xrv_ll_yes);
        noImageView = (ImageView) findViewById(R.id.xrv_iv_no);
        loadRecyclerView.setOnRefreshLoadListener(this);
    }

    public void setHorizontalLinearLayout() {
        // Unlike the other layout setters, this one builds the manager here and sets it directly
        // on the inner RecyclerView.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        //这里用线性显示 类似于listview
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        loadRecyclerView.getRecyclerView().setLayoutManager(layoutManager);
    }

    public void setVerticalLinearLayout() {
        loadRecyclerView.setLinearLayout();
    }

    public void setGridLayout(int spanCount) {
        loadRecyclerView.setGridLayout(spanCount);
    }

    public void setWaterfallLayout(int spanCount) {
        loadRecyclerView.setStaggeredGridLayout(spanCount);
    }

    public void setNoBg(int id) {
        noImageView.setBackgroundResource(id);
    }

    //显示No状态
    public void setNo() {
        // INVISIBLE rather than GONE keeps the hidden panel's space in the layout; setYes does the
        // reverse.
        noLayout.setVisibility(View.VISIBLE);
        yesLayout.setVisibility(View.INVISIBLE);
    }

    //设置Yse状态
    public void setYes() {
        noLayout.setVisibility(View.INVISIBLE);
        yesLayout.setVisibility(View.VISIBLE);
    }

    public RefreshLoadRecyclerView getRecyclerView() {
        return loadRecyclerView;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        loadRecyclerView.setAdapter(adapter);
    }

    public void stopRefresh() {
        // This calls finishLoad on the inner list and also turns off the swipe-refresh spinner, so
        // a single call closes out either kind of request.
        loadRecyclerView.finishLoad();
        loadRecyclerView.getSwipeRefreshLayout().setRefreshing(false);
    }

    public void setRefreshAble(boolean can) {
        loadRecyclerView.setRefreshAble(can);
    }

    public void setLoadAble(boolean cam) {
        loadRecyclerView.setLoadAble(cam);
    }

    RefreshLoadListener refreshListener;

    @Override
    public void onRefresh() {
        //下拉刷新时
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    @Override
    public void onLoadMore() {
        //上拉加载时
        if (refreshListener != null) {
            refreshListener.onLoadMore();
        }
    }

    public void setOnRefreshLoadListener(RefreshLoadListener listener) {
        this.refreshListener = listener;
    }
}
