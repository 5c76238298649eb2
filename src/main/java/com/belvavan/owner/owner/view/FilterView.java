/*
 * Turns a TextView into a drop-down filter trigger. A click tints the text and arrow icon red and
 * shows a FilterPopupWindow under the view, and dismissing the popup turns them gray again.
 * Choosing an entry sets the text to its name and passes its id to OnFilterListener. The popup is
 * built on the first click, so the list from setFilterList must be set before then.
 */
package com.belvavan.owner.owner.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belvavan.owner.R;
import com.belvavan.owner.owner.adapter.FilterMenuAdapter;
import com.belvavan.owner.owner.entity.CarConditionDataEntity;

import java.util.List;

public class FilterView extends TextView {

    List<CarConditionDataEntity.ResultBean.TypeBean> filterList;
    private FilterPopupWindow popupWindow;
    private OnFilterListener filterListener;


    public FilterView(Context context) {
        super(context);
        initView();
    }

    public FilterView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FilterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    protected void initView() {
        Drawable drawable = getResources().getDrawable(R.mipmap.cheliangxinxi_sanjiao_gray);
        // Bounds must be set explicitly, because setCompoundDrawables draws with the drawable's
        // own bounds, unlike setCompoundDrawablesWithIntrinsicBounds.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        setCompoundDrawables(null, null, drawable, null);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setTextColor(getResources().getColor(R.color.text_red_1));
                Drawable drawable = getResources().getDrawable(R.mipmap.cheliangxinxi_sanjiao_red);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                setCompoundDrawables(null, null, drawable, null);
                // The popup is created once and reused. The filter list and both listeners are
                // attached only here, and the context must be an AppCompatActivity or the cast
                // throws.
                if (popupWindow == null) {
                    popupWindow = new FilterPopupWindow((AppCompatActivity) getContext());
                    popupWindow.setFilterList(filterList);
                    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            setTextColor(getResources().getColor(R.color.text_gray_1));
                            Drawable drawable = getResources().getDrawable(R.mipmap.cheliangxinxi_sanjiao_gray);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            setCompoundDrawables(null, null, drawable, null);
                        }
                    });
                    popupWindow.getMenuAdapter().setItemClickListener(new FilterMenuAdapter.OnFilterSelectedListener() {
                        @Override
                        public void onFilterSelected(CarConditionDataEntity.ResultBean.TypeBean item) {
                            setText(item.getName());
                            // Dismissing fires the dismiss listener above, which restores the gray
                            // text and arrow.
                            popupWindow.dismiss();
                            if (filterListener != null) {
                                // Only the id reaches the listener; the name is shown in the view
                                // itself.
                                filterListener.onFilterSelected(item.getId());
                            }
                        }
                    });
                }
                popupWindow.showAsDropDown(FilterView.this);
            }
        });
    }

    /**
     * Takes effect only if called before the first click, because a popup that already exists
     * never receives a later list.
     */
    public void setFilterList(List<CarConditionDataEntity.ResultBean.TypeBean> filterList) {
        this.filterList = filterList;
    }


    public void setOnFilterListener(OnFilterListener filterListener) {
        this.filterListener = filterListener;
    }


    public interface OnFilterListener {
        public void onFilterSelected(String filterId);
    }

}
