/*
 * Connects MyPolicyActivity's three annotated fields to views in the given source, and clears them
 * again. The constructor looks up each id as a required view of the stated type and assigns it to
 * the target. unbind nulls those fields and drops the target, so it works once.
 */
package com.belvavan.owner.owner.home.service.guarantee.mypolicy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvavan.owner.R;
import com.belvavan.owner.base.view.TitleView;
import com.belvavan.owner.owner.view.XRecyclerView;

/**
 * Describe:我的保单   绑定布局
 */

public class MyPolicyActivity_ViewBinding<T extends MyPolicyActivity> implements Unbinder {
    protected T target;

    @UiThread
    public MyPolicyActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.titleMyPolicy = Utils.findRequiredViewAsType(source, R.id.title_my_policy, "field 'titleMyPolicy'", TitleView.class);
        target.relMyPolicy = Utils.findRequiredViewAsType(source, R.id.rel_my_policy, "field 'relMyPolicy'", RelativeLayout.class);
        target.myPolicyListXrv = Utils.findRequiredViewAsType(source, R.id.my_policy_list_xrv, "field 'myPolicyListXrv'", XRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.titleMyPolicy = null;
        target.relMyPolicy = null;
        target.myPolicyListXrv = null;

        // Clearing target is what makes any later unbind throw.
        this.target = null;
    }
}
