// Stand-in for Android-PullToRefresh (com.handmark.pulltorefresh), not the real library.
// Wraps a real ListView. Like the original, a (normally hidden) status row is added as the
// ListView's first header, so item positions passed to click listeners start at 1; a matching
// footer row shows the pull-up state.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    // Assigned in createRefreshableView, which runs inside the super constructor (no initializers).
    private TextView headerText;
    private TextView footerText;

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context);
        listView.setId(android.R.id.list);
        headerText = statusText(context);
        footerText = statusText(context);
        listView.addHeaderView(wrap(context, headerText), null, false);
        listView.addFooterView(wrap(context, footerText), null, false);
        return listView;
    }

    private static TextView statusText(Context context) {
        TextView text = new TextView(context);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        text.setGravity(Gravity.CENTER);
        text.setVisibility(View.GONE);
        return text;
    }

    private static View wrap(Context context, TextView text) {
        FrameLayout frame = new FrameLayout(context);
        frame.addView(text, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        return frame;
    }

    /**
     * Pull and refresh text goes into the list's own header or footer row. The real library draws
     * pull feedback in loading layouts outside the list and uses the in-list rows only while
     * refreshing.
     */
    @Override
    protected void showIndicator(int direction, String text) {
        headerText.setVisibility(direction > 0 ? View.VISIBLE : View.GONE);
        footerText.setVisibility(direction < 0 ? View.VISIBLE : View.GONE);
        if (direction > 0) {
            headerText.setText(text);
        } else if (direction < 0) {
            footerText.setText(text);
        }
    }

    @Override
    protected boolean isReadyForPullStart() {
        ListView list = getRefreshableView();
        if (list.getChildCount() == 0) {
            return true;
        }
        return list.getFirstVisiblePosition() == 0
                && list.getChildAt(0).getTop() >= list.getPaddingTop();
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ListView list = getRefreshableView();
        int count = list.getChildCount();
        if (count == 0) {
            return true;
        }
        if (list.getLastVisiblePosition() < list.getCount() - 1) {
            return false;
        }
        return list.getChildAt(count - 1).getBottom() <= list.getHeight() - list.getPaddingBottom();
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }
}
