package com.belvavan.owner.owner.utils;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Brings an item of a vertical list to the top. An item not yet laid out is first scrolled into
 * view; the list's next scroll event then moves it up, so the list's scroll listener calls
 * handleScroll.
 */
public class RecyclerViewUtils {
    private static final Map<RecyclerView, Integer> pending = new WeakHashMap<>();

    public static void scrollToPosition(RecyclerView recyclerView, int position) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (!(manager instanceof LinearLayoutManager)) {
            recyclerView.scrollToPosition(position);
            return;
        }
        int first = ((LinearLayoutManager) manager).findFirstVisibleItemPosition();
        int last = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        if (position <= first) {
            recyclerView.scrollToPosition(position);
        } else if (position <= last) {
            recyclerView.scrollBy(0, recyclerView.getChildAt(position - first).getTop());
        } else {
            pending.put(recyclerView, position);
            recyclerView.scrollToPosition(position);
        }
    }

    /**
     * Finishes a move that scrollToPosition started, if any.
     */
    public static void handleScroll(RecyclerView recyclerView) {
        Integer position = pending.remove(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (position == null || !(manager instanceof LinearLayoutManager)) {
            return;
        }
        int index = position - ((LinearLayoutManager) manager).findFirstVisibleItemPosition();
        if (index >= 0 && index < recyclerView.getChildCount()) {
            recyclerView.scrollBy(0, recyclerView.getChildAt(index).getTop());
        }
    }
}
