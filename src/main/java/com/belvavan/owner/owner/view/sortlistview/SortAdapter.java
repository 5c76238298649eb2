package com.belvavan.owner.owner.view.sortlistview;

import android.widget.BaseAdapter;

/**
 * An adapter of a SortListView: its rows are sorted by their first letter, and the side bar asks
 * it where a letter starts.
 */
public abstract class SortAdapter extends BaseAdapter {

    /**
     * The position of the first row whose letter is this one, or -1 when there is none.
     */
    public abstract int getPositionForSection(int section);
}
