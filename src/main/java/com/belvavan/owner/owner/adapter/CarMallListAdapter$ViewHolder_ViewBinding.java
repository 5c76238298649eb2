/*
 * Connects a CarMallListAdapter.ViewHolder to one inflated list row. The constructor looks up the
 * picture and the name, price and price-drop views by id under source and assigns them to the
 * holder. It throws if one is absent or of another type. unbind drops the four references and the
 * target.
 */
package com.belvavan.owner.owner.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvavan.owner.R;

public class CarMallListAdapter$ViewHolder_ViewBinding<T extends CarMallListAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public CarMallListAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.iv = Utils.findRequiredViewAsType(source, R.id.car_list_item_iv, "field 'iv'", ImageView.class);
        target.nameTV = Utils.findRequiredViewAsType(source, R.id.car_list_item_tv_name, "field 'nameTV'", TextView.class);
        target.priceTV = Utils.findRequiredViewAsType(source, R.id.car_list_item_tv_price, "field 'priceTV'", TextView.class);
        target.downTV = Utils.findRequiredViewAsType(source, R.id.car_list_item_tv_down, "field 'downTV'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.iv = null;
        target.nameTV = null;
        target.priceTV = null;
        target.downTV = null;

        this.target = null;
    }
}
