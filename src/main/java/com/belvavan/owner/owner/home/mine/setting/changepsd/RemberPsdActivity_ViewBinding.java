/*
 * Binds RemberPsdActivity's three password fields and its commit button, and routes commit clicks
 * to the no-argument onViewClicked. unbind nulls every bound field and removes the listener, and
 * it throws on a second call.
 */
package com.belvavan.owner.owner.home.mine.setting.changepsd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvavan.owner.R;

public class RemberPsdActivity_ViewBinding<T extends RemberPsdActivity> implements Unbinder {
    protected T target;
    private View commitView;

    @UiThread
    public RemberPsdActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.etOldPsd = Utils.findRequiredViewAsType(source, R.id.et_old_psd, "field 'etOldPsd'", EditText.class);
        target.etNewPsd = Utils.findRequiredViewAsType(source, R.id.et_new_psd, "field 'etNewPsd'", EditText.class);
        target.etNewPsdAgain = Utils.findRequiredViewAsType(source, R.id.et_new_psd_again, "field 'etNewPsdAgain'", EditText.class);
        // The commit button is both a field and a click source, so one required lookup sets both.
        View view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btn_commit' and method 'onViewClicked'");
        target.btn_commit = Utils.castView(view, R.id.btn_commit, "field 'btn_commit'", Button.class);
        commitView = view;
        // Debounced so that a fast double tap does not submit the change twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etOldPsd = null;
        target.etNewPsd = null;
        target.etNewPsdAgain = null;
        target.btn_commit = null;

        // Detaching the listener removes the anonymous listener's hold on the activity.
        commitView.setOnClickListener(null);
        commitView = null;
    }
}
