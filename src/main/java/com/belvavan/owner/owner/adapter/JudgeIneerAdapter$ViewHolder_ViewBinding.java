/*
 * Connects a JudgeIneerAdapter.ViewHolder to its single text view: the constructor finds tv_point
 * in the row and checks its type, and unbind clears it and the target, throwing when called a
 * second time.
 */
package com.belvavan.owner.owner.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvavan.owner.R;

public class JudgeIneerAdapter$ViewHolder_ViewBinding<T extends JudgeIneerAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public JudgeIneerAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.tv_point = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tv_point'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_point = null;

        this.target = null;
    }
}
