// Stand-in for Android-PullToRefresh (com.handmark.pulltorefresh), not the real library.
// A vertical container around one scrollable view: dragging down at the top (or up at the bottom)
// past a threshold and releasing calls the OnRefreshListener2; onRefreshComplete ends the refresh.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, BOTH
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    private final int touchSlop;
    private final float pullThreshold;
    /**
     * Starts as BOTH here, while the real library defaults to pulling from the start only. The
     * real Mode also has PULL_FROM_START, PULL_FROM_END and MANUAL_REFRESH_ONLY.
     */
    private Mode mode = Mode.BOTH;
    private OnRefreshListener2<T> refreshListener;
    private boolean refreshing;
    private float downY;
    private int pullDirection; // 0 none, 1 pulling down from the start, -1 pulling up from the end

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // This is a fixed 56 dp and the content never moves. The real library scrolls the
        // container by the pull, slowed by a friction factor, and compares it with the height of
        // its header or footer layout.
        pullThreshold = 56 * context.getResources().getDisplayMetrics().density;
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when the content is scrolled to its very top. */
    protected abstract boolean isReadyForPullStart();

    /** True when the content is scrolled to its very end. */
    protected abstract boolean isReadyForPullEnd();

    /** Shows the pull/refresh state; direction 1 = start, -1 = end, 0 = hide. */
    protected abstract void showIndicator(int direction, String text);

    public final T getRefreshableView() {
        return refreshableView;
    }

    public void setMode(Mode mode) {
        this.mode = mode == null ? Mode.BOTH : mode;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.refreshListener = listener;
    }

    /**
     * Hides the indicator at once and clears the state even when no refresh is running. The real
     * library resets only while refreshing, and scrolls its header back smoothly.
     */
    public void onRefreshComplete() {
        refreshing = false;
        pullDirection = 0;
        showIndicator(0, null);
    }

    private boolean canPull() {
        return mode != Mode.DISABLED && refreshListener != null && !refreshing && isEnabled();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canPull()) {
            return false;
        }
        trackPull(ev);
        return pullDirection != 0;
    }

    /** Remembers where the finger went down and decides whether a pull has begun. */
    private void trackPull(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pullDirection = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && pullDirection == 0) {
            float dy = ev.getY() - downY;
            if (dy > touchSlop && isReadyForPullStart()) {
                pullDirection = 1;
            } else if (dy < -touchSlop && isReadyForPullEnd()) {
                pullDirection = -1;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canPull()) {
            return super.onTouchEvent(ev);
        }
        trackPull(ev);
        if (pullDirection == 0) {
            return true;
        }
        float distance = (ev.getY() - downY) * pullDirection;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (pullDirection > 0) {
                    showIndicator(1, distance >= pullThreshold ? "松开刷新" : "下拉刷新");
                } else {
                    showIndicator(-1, distance >= pullThreshold ? "松开加载更多" : "上拉加载更多");
                }
                break;
            case MotionEvent.ACTION_UP:
                if (distance >= pullThreshold) {
                    startRefresh(pullDirection);
                } else {
                    onRefreshComplete();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                onRefreshComplete();
                break;
            default:
                break;
        }
        return true;
    }

    private void startRefresh(int direction) {
        refreshing = true;
        pullDirection = 0;
        showIndicator(direction, direction > 0 ? "正在刷新…" : "正在加载…");
        if (direction > 0) {
            refreshListener.onPullDownToRefresh(this);
        } else {
            refreshListener.onPullUpToRefresh(this);
        }
    }
}
