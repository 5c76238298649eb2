/*
 * Connects InvitationActivity's button field and click handler to the inflated view, and releases
 * them again. The constructor looks up the required view, casts it into invitationButton and
 * routes its clicks through a debouncing listener to onViewClicked. unbind clears the field and
 * the listener, and it can be called only once.
 */
package com.belvavan.owner.owner.home.mine.invitation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvavan.owner.R;

public class InvitationActivity_ViewBinding<T extends InvitationActivity> implements Unbinder {
    protected T target;

    private View buttonView;

    @UiThread
    public InvitationActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View buttonClick = Utils.findRequiredView(source, R.id.invitation_button, "field 'invitationButton' and method 'onViewClicked'");
        target.invitationButton = Utils.castView(buttonClick, R.id.invitation_button, "field 'invitationButton'", Button.class);
        // Kept so unbind can still remove the listener after the target's field has been set to
        // null.
        this.buttonView = buttonClick;
        buttonClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.invitationButton = null;

        this.buttonView.setOnClickListener(null);
        this.buttonView = null;
        this.target = null;
    }
}
