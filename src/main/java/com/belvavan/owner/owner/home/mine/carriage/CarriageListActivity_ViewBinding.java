/*
 * Fills CarriageListActivity's title, list and empty-placeholder fields from a source view by id,
 * and throws at once if a view is missing or has the wrong type. No click listeners are attached;
 * the title's right click is set in initView. unbind clears the three fields and the target, and a
 * second call throws IllegalStateException.
 */
package com.belvavan.owner.owner.home.mine.carriage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvavan.owner.R;
import com.belvavan.owner.base.view.TitleView;
import com.belvavan.owner.owner.view.XRecyclerView;

public class CarriageListActivity_ViewBinding<T extends CarriageListActivity>
        implements Unbinder {
    protected T target;

    @UiThread
    public CarriageListActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.carriagelistTitle = Utils.findRequiredViewAsType(source,
                R.id.carriagelist_title, "field 'carriagelistTitle'", TitleView.class);
        target.carriagelist = Utils.findRequiredViewAsType(source,
                R.id.carriagelist, "field 'carriagelist'", XRecyclerView.class);
        target.reNocarriagemesage = Utils.findRequiredViewAsType(source,
                R.id.re_nocarriagemesage, "field 'reNocarriagemesage'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.carriagelistTitle = null;
        target.carriagelist = null;
        target.reNocarriagemesage = null;

        this.target = null;
    }
}
