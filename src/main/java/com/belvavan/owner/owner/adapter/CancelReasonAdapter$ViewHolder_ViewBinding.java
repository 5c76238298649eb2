/*
 * Connects a CancelReasonAdapter.ViewHolder to its row. The constructor looks up the reason text
 * and the check box by id under source, and fails if either is absent or of another type. unbind
 * clears both fields and the target.
 */
package com.belvavan.owner.owner.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvavan.owner.R;

public class CancelReasonAdapter$ViewHolder_ViewBinding<T extends CancelReasonAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public CancelReasonAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.tv = Utils.findRequiredViewAsType(source, R.id.order_cancel_item_tv, "field 'tv'", TextView.class);
        target.cb = Utils.findRequiredViewAsType(source, R.id.order_cancel_item_cb, "field 'cb'", CheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv = null;
        target.cb = null;

        this.target = null;
    }
}
