/*
 * Wraps a ListView, a floating hint text view and a SideBar inflated from one layout. The sidebar
 * gets the hint view to show the touched letter, and this view as its listener. When the letter
 * changes, the first character is passed to the SortAdapter's getPositionForSection, and the list
 * jumps to that position.
 */
package com.belvavan.owner.owner.view.sortlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belvavan.owner.R;

/**
 * 带有字母提示和索引的listview
 */

public class SortListView extends LinearLayout implements SideBar.OnTouchingLetterChangedListener {
    private ListView listView;
    private TextView hintView;
    private SideBar sideBar;

    public SortListView(Context context) {
        super(context);
        init(context);
    }

    public SortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SortListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.sortlistview_layout, this);
        listView = (ListView) rootView.findViewById(R.id.sortlistview_l_listview);
        hintView = (TextView) rootView.findViewById(R.id.sortlistview_tv);
        sideBar = (SideBar) rootView.findViewById(R.id.sortlistview_sb);
        sideBar.setTextView(hintView);
        sideBar.setOnTouchingLetterChangedListener(this);
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        if (listView.getAdapter() != null) {
            // The cast depends on the adapter being set through setAdapter; a result of -1 means
            // no position for that letter, and the list stays where it is.
            int position = ((SortAdapter) listView.getAdapter()).getPositionForSection(s.charAt(0));
            if (position != -1) {
                listView.setSelection(position);
            }
        }
    }

    /**
     * Accepting only SortAdapter is what makes the cast in onTouchingLetterChanged hold.
     */
    public void setAdapter(SortAdapter adapter) {
        listView.setAdapter(adapter);
    }
}
