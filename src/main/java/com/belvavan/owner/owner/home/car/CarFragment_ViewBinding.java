/*
 * Wires CarFragment's view fields and click handlers to the views under a given root, and undoes
 * it in unbind. The constructor looks up each id and stores the view in the matching fragment
 * field. For the four clickable ids it also keeps the view and attaches a
 * DebouncingOnClickListener that forwards to onViewClicked, where the fragment switches on the id.
 * unbind nulls every field and detaches those listeners, and it may run only once.
 */
package com.belvavan.owner.owner.home.car;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvavan.owner.R;
import com.belvavan.owner.owner.view.CarouselView;

public class CarFragment_ViewBinding<T extends CarFragment> implements Unbinder {
    /**
     * Nulled by unbind, which is how a second unbind is detected.
     */
    protected T target;

    /**
     * These four references exist only so unbind can detach their listeners.
     */
    private View youhuoView;

    private View branchesView;

    private View detailsView;

    private View addView;

    @UiThread
    public CarFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the root lacks the id or holds another view type, and
        // the description string names the field in that error.
        target.listRV = Utils.findRequiredViewAsType(source, R.id.goods_fm_xrv_list, "field 'listRV'", RecyclerView.class);
        target.llFabuxianlu = Utils.findRequiredViewAsType(source, R.id.ll_fabuxianlu, "field 'llFabuxianlu'", NestedScrollView.class);
        target.llFabuchenggong = Utils.findRequiredViewAsType(source, R.id.ll_fabuchenggong, "field 'llFabuchenggong'", LinearLayout.class);
        target.releaseCarName = Utils.findRequiredViewAsType(source, R.id.release_car_name, "field 'releaseCarName'", TextView.class);
        target.releaseCarPhone = Utils.findRequiredViewAsType(source, R.id.release_car_phone, "field 'releaseCarPhone'", TextView.class);
        target.releaseCarModel = Utils.findRequiredViewAsType(source, R.id.release_car_model, "field 'releaseCarModel'", TextView.class);
        target.releaseCarNumber = Utils.findRequiredViewAsType(source, R.id.release_car_number, "field 'releaseCarNumber'", TextView.class);
        // Clickable views are looked up once, cast into their field, remembered for unbind and
        // given a forwarding listener.
        View view = Utils.findRequiredView(source, R.id.release_car_youhuo, "field 'releaseCarYouhuo' and method 'onViewClicked'");
        target.releaseCarYouhuo = Utils.castView(view, R.id.release_car_youhuo, "field 'releaseCarYouhuo'", TextView.class);
        youhuoView = view;
        // The debouncing listener filters clicks that come in quick succession, so one tap starts
        // only one activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.release_car_branches, "field 'releaseCarBranches' and method 'onViewClicked'");
        target.releaseCarBranches = Utils.castView(view, R.id.release_car_branches, "field 'releaseCarBranches'", TextView.class);
        branchesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Bound without a listener; clicks on the add entry arrive through llReleaseCarAdd
        // instead.
        target.releaseCarAdd = Utils.findRequiredViewAsType(source, R.id.release_car_add, "field 'releaseCarAdd'", TextView.class);
        target.releaseCarOrderNo = Utils.findRequiredViewAsType(source, R.id.release_car_orderNo, "field 'releaseCarOrderNo'", TextView.class);
        target.releaseCarCargoname = Utils.findRequiredViewAsType(source, R.id.release_car_cargoname, "field 'releaseCarCargoname'", TextView.class);
        view = Utils.findRequiredView(source, R.id.release_car_details, "field 'releaseCarDetails' and method 'onViewClicked'");
        target.releaseCarDetails = Utils.castView(view, R.id.release_car_details, "field 'releaseCarDetails'", Button.class);
        detailsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.releaseCarInfo = Utils.findRequiredViewAsType(source, R.id.release_car_info, "field 'releaseCarInfo'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_release_car_add, "field 'llReleaseCarAdd' and method 'onViewClicked'");
        target.llReleaseCarAdd = Utils.castView(view, R.id.ll_release_car_add, "field 'llReleaseCarAdd'", LinearLayout.class);
        addView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.releaseCarTouxiang = Utils.findRequiredViewAsType(source, R.id.release_car_touxiang, "field 'releaseCarTouxiang'", CarouselView.class);
        target.noDataLL = Utils.findRequiredViewAsType(source, R.id.car_resource_fm_no_data, "field 'noDataLL'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call fails here instead of dereferencing cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the fields keeps the fragment from holding views after its view tree is gone.
        target.listRV = null;
        target.llFabuxianlu = null;
        target.llFabuchenggong = null;
        target.releaseCarName = null;
        target.releaseCarPhone = null;
        target.releaseCarModel = null;
        target.releaseCarNumber = null;
        target.releaseCarYouhuo = null;
        target.releaseCarBranches = null;
        target.releaseCarAdd = null;
        target.releaseCarOrderNo = null;
        target.releaseCarCargoname = null;
        target.releaseCarDetails = null;
        target.releaseCarInfo = null;
        target.llReleaseCarAdd = null;
        target.releaseCarTouxiang = null;
        target.noDataLL = null;

        // Detaching the listeners drops their references to the target.
        youhuoView.setOnClickListener(null);
        youhuoView = null;
        branchesView.setOnClickListener(null);
        branchesView = null;
        detailsView.setOnClickListener(null);
        detailsView = null;
        addView.setOnClickListener(null);
        addView = null;

        this.target = null;
    }
}
