/*
 * Connects a MyPolicyAdapter.holder to one inflated policy row. The constructor looks up nine
 * views by id in the source view, casting each to TextView, including the two used as buttons, and
 * stores them into the holder. unbind sets them back to null. The target field is set from
 * construction until the first unbind, and a second unbind fails.
 */
package com.belvavan.owner.owner.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvavan.owner.R;

public class MyPolicyAdapter$holder_ViewBinding<T extends MyPolicyAdapter.holder> implements Unbinder {
    protected T target;

    @UiThread
    public MyPolicyAdapter$holder_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails fast when the id is absent or the view is not a TextView,
        // naming the field in its error.
        target.tvDingdanhao = Utils.findRequiredViewAsType(source, R.id.tv_dingdanhao, "field 'tvDingdanhao'", TextView.class);
        target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
        target.tvBeibaoxianren = Utils.findRequiredViewAsType(source, R.id.tv_beibaoxianren, "field 'tvBeibaoxianren'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvQishidi = Utils.findRequiredViewAsType(source, R.id.tv_qishidi, "field 'tvQishidi'", TextView.class);
        target.tvMudidi = Utils.findRequiredViewAsType(source, R.id.tv_mudidi, "field 'tvMudidi'", TextView.class);
        target.tvMoneyyy = Utils.findRequiredViewAsType(source, R.id.tv_moneyyy, "field 'tvMoneyyy'", TextView.class);
        target.btnXiazai = Utils.findRequiredViewAsType(source, R.id.btn_xiazai, "field 'btnXiazai'", TextView.class);
        target.btnQueren = Utils.findRequiredViewAsType(source, R.id.btn_queren, "field 'btnQueren'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Checking target first turns a repeated unbind into an IllegalStateException rather than
        // a silent no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvDingdanhao = null;
        target.tvStart = null;
        target.tvBeibaoxianren = null;
        target.tvDate = null;
        target.tvQishidi = null;
        target.tvMudidi = null;
        target.tvMoneyyy = null;
        target.btnXiazai = null;
        target.btnQueren = null;

        this.target = null;
    }
}
