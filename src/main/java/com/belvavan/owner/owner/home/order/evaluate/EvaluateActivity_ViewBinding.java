/*
 * Connects the views of EvaluateActivity's layout to its annotated fields, and sends next-button
 * taps to onViewClicked through a debouncing listener. The constructor fills every field at once,
 * and unbind reverses each step, leaving the activity with no view references and the button with
 * no listener.
 */
package com.belvavan.owner.owner.home.order.evaluate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.willy.ratingbar.ScaleRatingBar;
import com.belvavan.owner.R;
import com.belvavan.owner.owner.view.ScrollGridView;

import de.hdodenhof.circleimageview.CircleImageView;

public class EvaluateActivity_ViewBinding<T extends EvaluateActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so that unbind can remove the click listener it set.
     */
    private View nextClickView;

    @UiThread
    public EvaluateActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has another type; the quoted text
        // names the field in that error.
        target.rb = Utils.findRequiredViewAsType(source, R.id.evaluate_ac_rb, "field 'rb'", ScaleRatingBar.class);
        target.gradeTV = Utils.findRequiredViewAsType(source, R.id.evaluate_ac_grade, "field 'gradeTV'", TextView.class);
        target.listSGV = Utils.findRequiredViewAsType(source, R.id.evaluate_ac_sgv_list, "field 'listSGV'", ScrollGridView.class);
        target.et = Utils.findRequiredViewAsType(source, R.id.evaluate_ac_et, "field 'et'", EditText.class);
        target.anonymousCB = Utils.findRequiredViewAsType(source, R.id.evaluate_cb_anonymous, "field 'anonymousCB'", CheckBox.class);
        // Looked up once as a plain View because the same view is both cast to Button for the
        // field and given the click listener.
        view = Utils.findRequiredView(source, R.id.evaluate_ac_btn_next, "field 'nextBTN' and method 'onViewClicked'");
        target.nextBTN = Utils.castView(view, R.id.evaluate_ac_btn_next, "field 'nextBTN'", Button.class);
        nextClickView = view;
        // Debouncing drops quick repeat taps, so a double tap does not start the second screen
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.headerCIV = Utils.findRequiredViewAsType(source, R.id.evaluate_ac_civ_header, "field 'headerCIV'", CircleImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call fails here, because the first call set target to null at the end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rb = null;
        target.gradeTV = null;
        target.listSGV = null;
        target.et = null;
        target.anonymousCB = null;
        target.nextBTN = null;
        target.headerCIV = null;

        // Removing the listener drops its reference to the activity, so the view no longer holds
        // it after unbind.
        nextClickView.setOnClickListener(null);
        nextClickView = null;

        this.target = null;
    }
}
