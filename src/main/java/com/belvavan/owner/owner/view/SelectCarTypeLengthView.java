/*
 * Compound view holding two grids, one for car types and one for car lengths, inflated from a
 * layout in initViews. setType and setLength each wrap the given list in a CarNeedAdapter. The
 * four getters read the current selection back from those adapters and return null until the
 * matching setter has run.
 */
package com.belvavan.owner.owner.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.belvavan.owner.R;
import com.belvavan.owner.owner.adapter.CarNeedAdapter;
import com.belvavan.owner.owner.entity.CarNeedEntity;

import java.util.List;

public class SelectCarTypeLengthView extends LinearLayout {
    ScrollGridView typeGrid;
    ScrollGridView lengthGrid;
    CarNeedAdapter typeAdapter;
    CarNeedAdapter lengthAdapter;

    public SelectCarTypeLengthView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SelectCarTypeLengthView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public SelectCarTypeLengthView(Context context) {
        super(context);
        initViews();
    }

    /**
     * Inflates with this view as root, so the layout's children are attached here. Both grid ids
     * must exist in that layout, or the fields stay null and the setters fail.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.select_car_type_length_view, this);
        typeGrid = (ScrollGridView) findViewById(R.id.select_car_need_sgv_car_type);
        lengthGrid = (ScrollGridView) findViewById(R.id.select_car_need_sgv_car_length);
    }

    /**
     * Each call builds a new adapter, so selections made against the previous list are no longer
     * reported by the getters. The third argument 1 is passed as it stands.
     */
    public void setType(List<CarNeedEntity.ResultBean> types) {
        typeAdapter = new CarNeedAdapter(getContext(), types, 1);
        typeGrid.setAdapter(typeAdapter);
    }

    public void setLength(List<CarNeedEntity.ResultBean> lengths) {
        lengthAdapter = new CarNeedAdapter(getContext(), lengths, 1);
        lengthGrid.setAdapter(lengthAdapter);
    }

    /**
     * Returns null while setType has not been called; otherwise it returns whatever the adapter
     * builds from its selected items.
     */
    public String getTypeIds() {
        return typeAdapter != null ? typeAdapter.getSelectedIds() : null;
    }

    public String getTypeNames() {
        return typeAdapter != null ? typeAdapter.getSelectedNames() : null;
    }

    public String getLengthIds() {
        return lengthAdapter != null ? lengthAdapter.getSelectedIds() : null;
    }

    public String getLengthNames() {
        return lengthAdapter != null ? lengthAdapter.getSelectedNames() : null;
    }

}
