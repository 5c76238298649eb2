/*
 * Connects CarriageDetailActivity's seven view fields to views in a source view and wires the
 * detail row's click. The constructor looks up each required view by id, throwing if one is
 * missing or has the wrong type. The row's debounced listener calls the no-argument onViewClicked,
 * which opens the call dialog. unbind nulls the fields, removes the row's listener and clears the
 * target, and a second call throws IllegalStateException.
 */
package com.belvavan.owner.owner.home.mine.carriage.carriagedetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvavan.owner.R;
import com.belvavan.owner.base.view.TitleView;

public class CarriageDetailActivity_ViewBinding<T extends CarriageDetailActivity>
        implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can remove the click listener from the row.
     */
    private View detailView;

    @UiThread
    public CarriageDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.carriagedetailTitle = Utils.findRequiredViewAsType(source,
                R.id.carriagedetail_title, "field 'carriagedetailTitle'", TitleView.class);
        target.tvCarriageDetailMoney = Utils.findRequiredViewAsType(source,
                R.id.tv_carriage_detail_money, "field 'tvCarriageDetailMoney'", TextView.class);
        target.tvCarriageDetailStart = Utils.findRequiredViewAsType(source,
                R.id.tv_carriage_detail_start, "field 'tvCarriageDetailStart'", TextView.class);
        target.tvCarriageDetailTime = Utils.findRequiredViewAsType(source,
                R.id.tv_carriage_detail_time, "field 'tvCarriageDetailTime'", TextView.class);
        target.tvCarriageDetailName = Utils.findRequiredViewAsType(source,
                R.id.tv_carriage_detail_name, "field 'tvCarriageDetailName'", TextView.class);
        target.tvCarriageDetailNumber = Utils.findRequiredViewAsType(source,
                R.id.tv_carriage_detail_number, "field 'tvCarriageDetailNumber'", TextView.class);
        // One lookup serves both the rlCarriageDetail field and the click listener; the
        // description text only appears in the exception thrown when the view is absent.
        View rlCarriageDetailView = Utils.findRequiredView(source, R.id.rl_carriage_detail, "field 'rlCarriageDetail' and method 'onViewClicked'");
        target.rlCarriageDetail = Utils.castView(rlCarriageDetailView, R.id.rl_carriage_detail, "field 'rlCarriageDetail'", RelativeLayout.class);
        detailView = rlCarriageDetailView;
        // Repeated fast taps are dropped, so the dialog is not set up and shown twice from one
        // double tap.
        rlCarriageDetailView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A null target means this binding was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.carriagedetailTitle = null;
        target.tvCarriageDetailMoney = null;
        target.tvCarriageDetailStart = null;
        target.tvCarriageDetailTime = null;
        target.tvCarriageDetailName = null;
        target.tvCarriageDetailNumber = null;
        target.rlCarriageDetail = null;

        // The listener is detached before the reference is dropped, so the row no longer calls
        // into the activity.
        detailView.setOnClickListener(null);
        detailView = null;

        this.target = null;
    }
}
