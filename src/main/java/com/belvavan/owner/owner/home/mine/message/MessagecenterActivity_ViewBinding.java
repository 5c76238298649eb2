/*
 * Binds the views of the message-center screen to the fields of a MessagecenterActivity (or a
 * subclass), and routes four clickable views to its single onViewClicked. Eight display views are
 * looked up and cast to field types. re_forhelp is both a field and a click source, while the
 * order link and the agree and refuse buttons get only a click listener. unbind nulls the fields,
 * detaches all four listeners and drops the target, and a second call throws
 * IllegalStateException.
 */
package com.belvavan.owner.owner.home.mine.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvavan.owner.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MessagecenterActivity_ViewBinding<T extends MessagecenterActivity> implements Unbinder {
    /**
     * Kept until unbind; a null value marks the bindings as cleared.
     */
    protected T target;
    /**
     * Each clickable view is kept only so unbind can remove its listener. Three of them have no
     * matching field on the target.
     */
    private View reForhelpView;
    private View seeOrderView;
    private View agreeView;
    private View unagreeView;

    @UiThread
    public MessagecenterActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.ivMessagecenterIcon = Utils.findRequiredViewAsType(source, R.id.iv_messagecenter_icon, "field 'ivMessagecenterIcon'", CircleImageView.class);
        target.tvMessagecenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_messagecenter_title, "field 'tvMessagecenterTitle'", TextView.class);
        target.tvMessagecenterMan = Utils.findRequiredViewAsType(source, R.id.tv_messagecenter_man, "field 'tvMessagecenterMan'", TextView.class);
        target.tvMessagecenterManName = Utils.findRequiredViewAsType(source, R.id.tv_messagecenter_man_name, "field 'tvMessagecenterManName'", TextView.class);
        target.tvMessagecenterTime = Utils.findRequiredViewAsType(source, R.id.tv_messagecenter_time, "field 'tvMessagecenterTime'", TextView.class);
        target.tvMessagecenterContent = Utils.findRequiredViewAsType(source, R.id.tv_messagecenter_content, "field 'tvMessagecenterContent'", TextView.class);
        target.ivMessagecenterIfAgree = Utils.findRequiredViewAsType(source, R.id.iv_messagecenter_if_agree, "field 'ivMessagecenterIfAgree'", ImageView.class);
        target.llMessagecenter = Utils.findRequiredViewAsType(source, R.id.ll_messagecenter, "field 'llMessagecenter'", LinearLayout.class);
        View view;
        // The description names both the field and the method, so a missing re_forhelp id reports
        // both uses.
        view = Utils.findRequiredView(source, R.id.re_forhelp, "field 're_forhelp' and method 'onViewClicked'");
        target.re_forhelp = Utils.castView(view, R.id.re_forhelp, "field 're_forhelp'", RelativeLayout.class);
        this.reForhelpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The description names only the method, because this view is not stored on the target.
        // Its only link to the activity is the listener.
        view = Utils.findRequiredView(source, R.id.tv_see_order, "method 'onViewClicked'");
        this.seeOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_messagecenter_agree, "method 'onViewClicked'");
        this.agreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_messagecenter_unagree, "method 'onViewClicked'");
        this.unagreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // This guard makes a repeated unbind fail fast instead of touching listeners that were
        // already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivMessagecenterIcon = null;
        target.tvMessagecenterTitle = null;
        target.tvMessagecenterMan = null;
        target.tvMessagecenterManName = null;
        target.tvMessagecenterTime = null;
        target.tvMessagecenterContent = null;
        target.ivMessagecenterIfAgree = null;
        target.llMessagecenter = null;
        target.re_forhelp = null;

        // Removing the listeners drops the anonymous classes that capture target, so the views no
        // longer keep the activity reachable.
        this.reForhelpView.setOnClickListener(null);
        this.reForhelpView = null;
        this.seeOrderView.setOnClickListener(null);
        this.seeOrderView = null;
        this.agreeView.setOnClickListener(null);
        this.agreeView = null;
        this.unagreeView.setOnClickListener(null);
        this.unagreeView = null;

        this.target = null;
    }
}
