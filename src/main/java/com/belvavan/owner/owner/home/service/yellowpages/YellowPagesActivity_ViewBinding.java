/*
 * Connects YellowPagesActivity's bound fields and its onViewClicked handler to views found under a
 * root view. The constructor looks up each required view by id and casts it to the field's type
 * before assigning it. The four clickable views also get a debouncing listener that forwards to
 * target.onViewClicked. unbind clears the fields and listeners, and may be called once.
 */
package com.belvavan.owner.owner.home.service.yellowpages;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvavan.owner.R;
import com.belvavan.owner.owner.view.XRecyclerView;

public class YellowPagesActivity_ViewBinding<T extends YellowPagesActivity> implements Unbinder {
    /**
     * Null after unbind; unbind uses this to detect a second call.
     */
    protected T target;

    /**
     * The clickable views are kept so unbind can detach their listeners later.
     */
    private View startView;

    private View stopView;

    private View leixingView;

    private View listView;

    /**
     * findRequiredView throws when an id is absent under source; the description string names the
     * field and method in that error.
     */
    @UiThread
    public YellowPagesActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View startClickView;
        startClickView = Utils.findRequiredView(source, R.id.linear_yellow_pages_start, "field 'linearYellowPagesStart' and method 'onViewClicked'");
        target.linearYellowPagesStart = Utils.castView(startClickView, R.id.linear_yellow_pages_start, "field 'linearYellowPagesStart'", LinearLayout.class);
        startView = startClickView;
        // DebouncingOnClickListener drops rapid repeat clicks before doClick forwards the view to
        // onViewClicked, which switches on its id.
        startClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        View stopClickView;
        stopClickView = Utils.findRequiredView(source, R.id.linear_yellow_pages_stop, "field 'linearYellowPagesStop' and method 'onViewClicked'");
        target.linearYellowPagesStop = Utils.castView(stopClickView, R.id.linear_yellow_pages_stop, "field 'linearYellowPagesStop'", LinearLayout.class);
        stopView = stopClickView;
        stopClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        View leixingClickView;
        leixingClickView = Utils.findRequiredView(source, R.id.linear_yellow_pages_leixing, "field 'linearYellowPagesLeixing' and method 'onViewClicked'");
        target.linearYellowPagesLeixing = Utils.castView(leixingClickView, R.id.linear_yellow_pages_leixing, "field 'linearYellowPagesLeixing'", LinearLayout.class);
        leixingView = leixingClickView;
        leixingClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        View listClickView;
        listClickView = Utils.findRequiredView(source, R.id.yellow_pages_list_xrv, "field 'yellowPagesListXrv' and method 'onViewClicked'");
        target.yellowPagesListXrv = Utils.castView(listClickView, R.id.yellow_pages_list_xrv, "field 'yellowPagesListXrv'", XRecyclerView.class);
        listView = listClickView;
        listClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // These five views take no clicks, so a typed lookup alone is enough.
        target.txtYellowPagesStart = Utils.findRequiredViewAsType(source, R.id.txt_yellow_pages_start, "field 'txtYellowPagesStart'", TextView.class);
        target.txtYellowPagesStop = Utils.findRequiredViewAsType(source, R.id.txt_yellow_pages_stop, "field 'txtYellowPagesStop'", TextView.class);
        target.txtYellowPagesLeixing = Utils.findRequiredViewAsType(source, R.id.txt_yellow_pages_leixing, "field 'txtYellowPagesLeixing'", TextView.class);
        target.xrvLlNo = Utils.findRequiredViewAsType(source, R.id.xrv_ll_no, "field 'xrvLlNo'", LinearLayout.class);
        target.flList = Utils.findRequiredViewAsType(source, R.id.fl_list, "field 'flList'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails fast instead of working on cleared state.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.linearYellowPagesStart = null;
        target.linearYellowPagesStop = null;
        target.linearYellowPagesLeixing = null;
        target.yellowPagesListXrv = null;
        target.txtYellowPagesStart = null;
        target.txtYellowPagesStop = null;
        target.txtYellowPagesLeixing = null;
        target.xrvLlNo = null;
        target.flList = null;

        // Clearing the listeners drops their references to the activity, which the anonymous
        // classes capture through target.
        startView.setOnClickListener(null);
        startView = null;
        stopView.setOnClickListener(null);
        stopView = null;
        leixingView.setOnClickListener(null);
        leixingView = null;
        listView.setOnClickListener(null);
        listView = null;

        this.target = null;
    }
}
