/*
 * Gives every RecyclerView item the same spacing on all four sides.
 */
package com.belvavan.owner.owner.utils;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The same space, a dimension resource, around every item of a RecyclerView.
 */
public class ItemOffsetDecoration extends RecyclerView.ItemDecoration {
    private final int offset;

    public ItemOffsetDecoration(Context context, int offsetRes) {
        offset = context.getResources().getDimensionPixelSize(offsetRes);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Adjacent items each add their own offset, so an 8px offset gives 16px between items but
        // 8px at the list's edges.
        outRect.set(offset, offset, offset, offset);
    }
}
