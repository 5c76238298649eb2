/*
 * Test helper for list views. It reads each data row by inflating it through the adapter and
 * collecting visible TextView texts recursively. It taps a data row by turning a zero-based data
 * index into the ListView position that includes header rows.
 */
package com.belvavan.owner;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows a list shows, each as the texts of its visible TextViews joined by spaces.
 */
public final class ListRows {
    public static List<String> of(PullToRefreshListView list) {
        return of(list.getRefreshableView());
    }

    public static List<String> of(ListView list) {
        Adapter adapter = list.getAdapter();
        // Unwraps the header wrapper so only data rows are counted, not refresh headers.
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        List<String> rows = new ArrayList<>();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // Each row is built fresh with no recycled view; the text is trimmed of the last
            // joining space.
            rows.add(text(adapter.getView(i, null, list)).trim());
        }
        return rows;
    }

    /** Taps a data row (0 is the first row below the list's header rows). */
    public static void click(PullToRefreshListView list, int row) {
        ListView view = list.getRefreshableView();
        int position = row + view.getHeaderViewsCount();
        // Children are indexed from the first visible position; a row that is off screen has no
        // child, so one is built from the adapter.
        View child = view.getChildAt(position - view.getFirstVisiblePosition());
        if (child == null) {
            child = view.getAdapter().getView(position, null, view);
        }
        // The position passed on includes the header rows, matching what item click listeners
        // receive (SeekActivity subtracts 1 for its header).
        view.performItemClick(child, position, view.getItemIdAtPosition(position));
    }

    private static String text(View view) {
        // Hidden or gone views, and everything inside them, add no text.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            // Each text ends with a space, which separates it from the next one.
            return ((TextView) view).getText() + " ";
        }
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(text(((ViewGroup) view).getChildAt(i)));
            }
        }
        return text.toString();
    }
}
