/*
 * Combines a SwipeRefreshLayout, a RecyclerView and a FootView from one layout into a
 * pull-to-refresh list that also loads more at the bottom. A pull gesture goes to refresh, and
 * scrolling forward at the end goes to loadMore. The refreshing and loading flags admit one
 * request of each kind until the caller calls finishLoad, which clears both. The caller must pick
 * a layout manager through one of the set*Layout methods and supply the adapter. Raw scroll events
 * are forwarded to an optional outer listener after the internal check.
 */
package com.belvavan.owner.owner.view.refreshloadview;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.belvavan.owner.R;

public class RefreshLoadRecyclerView extends LinearLayout {


    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private FootView footView;

    /**
     * Set when a request starts and cleared only by finishLoad; the internal scroll handling and
     * the swipe gesture never reset them.
     */
    private boolean refreshing;
    private boolean loading;

    private boolean refreshAble = true;//是否可以手动刷新
    private boolean loadAble = true;//是否可以加载更多

    /**
     * While this is null, refresh and loadMore do nothing and leave both flags false.
     */
    OnRefreshLoadListener loadListener;
    OnScrollListener scrollListener;

    public RefreshLoadRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public RefreshLoadRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RefreshLoadRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.refresh_load_view, this);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_load_srl);
        recyclerView = (RecyclerView) findViewById(R.id.refresh_load_rv);
        footView = (FootView) findViewById(R.id.refresh_load_fv);
        swipeRefreshLayout.setOnRefreshListener(refreshListener);
        swipeRefreshLayout.setColorSchemeColors(
                Color.BLUE,
                Color.GREEN,
                Color.YELLOW,
                Color.RED
        );
        recyclerView.addOnScrollListener(internalScrollListener);
        // Promises that adapter changes do not change the RecyclerView's own size, so it can skip
        // relayout for them.
        recyclerView.setHasFixedSize(true);
    }

    public void setLinearLayout() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            refresh();
        }
    };

    public void refresh() {
        // A refresh is not blocked by an active load, but loadMore below is blocked by an active
        // refresh.
        if (refreshAble && !refreshing && loadListener != null) {
            refreshing = true;
            setRefreshing(true);
            loadListener.onRefresh();
        }
    }

    public void loadMore() {
        if (loadAble && !loading && !refreshing && loadListener != null) {
            loading = true;
            footView.show();
            loadListener.onLoadMore();
        }
    }

    protected void setRefreshing(final boolean refreshing) {
        // Posting applies the change later on the UI thread in call order, so refresh followed by
        // finishLoad shows the spinner, then hides it.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(refreshing);
            }
        });
    }

    RecyclerView.OnScrollListener internalScrollListener= new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (scrollListener!=null)scrollListener.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Fires only at the end with forward movement: dy = 12 at the bottom triggers
            // loadMore, while dy = -12 (scrolling back) or a 0,0 layout callback does not.
            if (!recyclerView.canScrollVertically(1)
                    && (dx > 0 || dy > 0)
                    )
                loadMore();
            if (scrollListener!=null)scrollListener.onScrolled(recyclerView, dx, dy);
        }
    };

    /**
     * Ends both refresh and load together, whichever was active. The indicator is turned off
     * through a post, like in refresh, so it runs after any pending show.
     */
    public void finishLoad() {
        refreshing = false;
        setRefreshing(false);
        loading = false;
        footView.hide();
    }

    /**
     * spanCount columns in vertical rows, for example 3 gives three items per row.
     */
    public void setGridLayout(int spanCount) {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), spanCount);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
    }

    public void setStaggeredGridLayout(int count) {
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(count, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoadAble(boolean loadAble) {
        this.loadAble = loadAble;
    }

    public boolean getLoadAble() {
        return loadAble;
    }

    public void setRefreshAble(boolean refreshAble) {
        this.refreshAble = refreshAble;
        // Disabling the swipe layout stops the pull gesture, and the flag also rejects refresh()
        // calls made from code.
        swipeRefreshLayout.setEnabled(refreshAble);
    }

    public boolean getRefreshAble() {
        return refreshAble;
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return recyclerView.getLayoutManager();
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setOnRefreshLoadListener(OnRefreshLoadListener onRefreshLoadListener) {
        loadListener = onRefreshLoadListener;
    }

    public void setOnRefreshLoadRecyclerViewScrollListener(OnScrollListener onScrollListener){
        scrollListener=onScrollListener;
    }
    /**
     * Either callback must end with finishLoad, or the matching flag stays set and later requests
     * are ignored.
     */
    public interface OnRefreshLoadListener {
        void onRefresh();

        void onLoadMore();
    }

    public interface OnScrollListener {
        void onScrollStateChanged(RecyclerView recyclerView, int newState);

        void onScrolled(RecyclerView recyclerView, int dx, int dy);
    }
}
