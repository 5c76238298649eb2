/*
 * Fills JudgeActivity's two view fields from the inflated layout and clears them on unbind; there
 * are no click listeners to attach or remove.
 */
package com.belvavan.owner.owner.home.mine.judge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvavan.owner.R;
import com.belvavan.owner.owner.view.XRecyclerView;

public class JudgeActivity_ViewBinding<T extends JudgeActivity> implements Unbinder {
    protected T target;


    @UiThread
    public JudgeActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is absent or the view has another type, so the
        // layout must contain both views with these types.
        target.judgeRecycle = Utils.findRequiredViewAsType(source, R.id.judge_recycle, "field 'judgeRecycle'", XRecyclerView.class);
        target.re_no_judge = Utils.findRequiredViewAsType(source, R.id.re_no_judge, "field 're_no_judge'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.judgeRecycle = null;
        target.re_no_judge = null;

        this.target = null;
    }
}
