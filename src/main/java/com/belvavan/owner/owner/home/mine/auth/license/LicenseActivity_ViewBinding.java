/*
 * Connects LicenseActivity's annotated view fields and its click handler to views found in a
 * source view, then undoes all of it in unbind. The constructor looks up each required view by id,
 * stores it on the target and installs click listeners on the OK button and the photo frame. Both
 * listeners forward the clicked view to onViewClicked, so the switch on its id does the routing.
 * unbind clears the fields and listeners and may run only once per binding.
 */
package com.belvavan.owner.owner.home.mine.auth.license;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvavan.owner.R;

public class LicenseActivity_ViewBinding<T extends LicenseActivity>
        implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can detach the listeners after the target's fields are cleared.
     */
    private View okView;
    private View photoView;

    @UiThread
    public LicenseActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.photoIV = Utils.findRequiredViewAsType(source,
                R.id.auth_license_iv_photo, "field 'photoIV'", ImageView.class);
        target.photoWaterIV = Utils.findRequiredViewAsType(source,
                R.id.auth_license_iv_photo_watermark, "field 'photoWaterIV'", ImageView.class);
        target.photoLL = Utils.findRequiredViewAsType(source,
                R.id.auth_license_ll_photo, "field 'photoLL'", LinearLayout.class);
        // A single lookup serves both the okBTN field and the click listener; the description text
        // only appears in the exception thrown when the view is missing.
        View okButtonView = Utils.findRequiredView(source, R.id.license_ac_btn_ok, "field 'okBTN' and method 'onViewClicked'");
        target.okBTN = Utils.castView(okButtonView, R.id.license_ac_btn_ok, "field 'okBTN'", Button.class);
        okView = okButtonView;
        // The debouncing listener drops rapid repeat clicks, so a double tap on OK does not call
        // submit twice.
        okButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The photo frame has no field on the activity, only a listener.
        photoView = Utils.findRequiredView(source, R.id.auth_license_fl_photo, "method 'onViewClicked'");
        photoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.photoIV = null;
        target.photoWaterIV = null;
        target.photoLL = null;
        target.okBTN = null;

        // Listeners are removed before the references are dropped, so a late click cannot reach
        // the released activity.
        okView.setOnClickListener(null);
        okView = null;
        photoView.setOnClickListener(null);
        photoView = null;

        this.target = null;
    }
}
