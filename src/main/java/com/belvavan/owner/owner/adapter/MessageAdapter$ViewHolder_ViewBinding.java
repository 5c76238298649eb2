/*
 * Connects a MessageAdapter.ViewHolder to one inflated message row. The constructor finds six
 * views by id in the source view, checks each one's type and assigns it to the matching holder
 * field, and unbind sets them all back to null. The stored target links the two calls, so unbind
 * works only after construction and only once.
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

public class MessageAdapter$ViewHolder_ViewBinding<T extends MessageAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public MessageAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws at once if the row layout lacks the id or holds a view of another
        // type.
        target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
        target.tv_see_detail = Utils.findRequiredViewAsType(source, R.id.tv_see_detail, "field 'tv_see_detail'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.iv_messagestatus = Utils.findRequiredViewAsType(source, R.id.iv_messagestatus, "field 'iv_messagestatus'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_type = null;
        target.tv_title = null;
        target.tv_content = null;
        target.tv_see_detail = null;
        target.tv_time = null;
        target.iv_messagestatus = null;

        this.target = null;
    }
}
