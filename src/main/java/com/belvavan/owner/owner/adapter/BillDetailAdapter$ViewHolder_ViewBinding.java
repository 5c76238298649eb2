/*
 * Connects a BillDetailAdapter.ViewHolder to the views of one inflated row. The constructor finds
 * each required view by id under source and stores it in the matching holder field.
 * ButterKnife.bind in the holder's constructor reaches this class. A lookup fails at once if the
 * id is absent or the view has another type, and the quoted field name goes into the message.
 * unbind later drops the references.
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

public class BillDetailAdapter$ViewHolder_ViewBinding<T extends BillDetailAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public BillDetailAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.iv = Utils.findRequiredViewAsType(source, R.id.img_billdetail_type, "field 'iv'", ImageView.class);
        target.date = Utils.findRequiredViewAsType(source, R.id.txt_billdetail_date, "field 'date'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.txt_billdetail_time, "field 'time'", TextView.class);
        target.money = Utils.findRequiredViewAsType(source, R.id.txt_billdetail_trademoney, "field 'money'", TextView.class);
        target.type = Utils.findRequiredViewAsType(source, R.id.txt_billdetail_type, "field 'type'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // unbind works once. After it, target is null, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.iv = null;
        target.date = null;
        target.time = null;
        target.money = null;
        target.type = null;

        this.target = null;
    }
}
