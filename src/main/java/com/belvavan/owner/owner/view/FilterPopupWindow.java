/*
 * A drop-down list shown as a popup: a RecyclerView built in code, full width, as tall as its
 * content, on white. It takes focus and closes on a touch outside. setFilterList hands the options
 * to the single adapter, which getMenuAdapter gives to callers.
 */
package com.belvavan.owner.owner.view;

import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.belvavan.owner.owner.adapter.FilterMenuAdapter;
import com.belvavan.owner.owner.entity.CarConditionDataEntity;

import java.util.List;

/**
 * The drop-down list of a FilterView's options.
 */
public class FilterPopupWindow extends PopupWindow {
    /**
     * Field initialisers run before the constructor body, so the adapter exists, still without
     * items, when the list is given it.
     */
    private final FilterMenuAdapter menuAdapter = new FilterMenuAdapter(null);

    public FilterPopupWindow(AppCompatActivity activity) {
        super(activity);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(menuAdapter);
        setContentView(list);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable is set because, on older Android versions, a popup without one
        // does not close on touches outside it.
        setBackgroundDrawable(new ColorDrawable(0xffffffff));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    public void setFilterList(List<CarConditionDataEntity.ResultBean.TypeBean> filterList) {
        menuAdapter.setItems(filterList);
    }

    public FilterMenuAdapter getMenuAdapter() {
        return menuAdapter;
    }
}
