/*
 * Binds MatchingActivity's annotated view fields to the views in a given source view for
 * ButterKnife. The constructor finds each view by id, checks its type and stores it in the target.
 * unbind later sets the same fields back to null and releases the target.
 */
package com.belvavan.owner.owner.home.goods.matching;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvavan.owner.R;
import com.belvavan.owner.owner.view.StartEndView;
import com.belvavan.owner.owner.view.XRecyclerView;

public class MatchingActivity_ViewBinding<T extends MatchingActivity> implements Unbinder {
    protected T target;

    @UiThread
    public MatchingActivity_ViewBinding(T target, View source) {
        this.target = target;
        // Each lookup is required: a missing id or a view of another type stops binding with an
        // error that names the field.
        target.addressSEV = Utils.findRequiredViewAsType(source, R.id.goods_matching_sev_address, "field 'addressSEV'", StartEndView.class);
        target.freightTV = Utils.findRequiredViewAsType(source, R.id.goods_matching_tv_freight, "field 'freightTV'", TextView.class);
        target.paytypeTV = Utils.findRequiredViewAsType(source, R.id.goods_matching_tv_paytype, "field 'paytypeTV'", TextView.class);
        target.timeTV = Utils.findRequiredViewAsType(source, R.id.goods_matching_tv_time, "field 'timeTV'", TextView.class);
        target.infoTV = Utils.findRequiredViewAsType(source, R.id.goods_matching_tv_info, "field 'infoTV'", TextView.class);
        target.numTV = Utils.findRequiredViewAsType(source, R.id.goods_matching_tv_num, "field 'numTV'", TextView.class);
        target.carListXRV = Utils.findRequiredViewAsType(source, R.id.goods_matching_xrv_list, "field 'carListXRV'", XRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // unbind may run only once. The target is cleared before the fields, so a second call
        // finds null and throws.
        T target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.addressSEV = null;
        target.freightTV = null;
        target.paytypeTV = null;
        target.timeTV = null;
        target.infoTV = null;
        target.numTV = null;
        target.carListXRV = null;
    }
}
