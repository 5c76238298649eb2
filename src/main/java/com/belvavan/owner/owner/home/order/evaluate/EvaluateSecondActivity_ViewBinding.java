/*
 * Connects the views of EvaluateSecondActivity's layout to its annotated fields, and routes
 * submit-button taps to onViewClicked through a debouncing listener. Every field, including the
 * button that the order-id mode hides, is resolved in the constructor, so the layout must contain
 * all of them. unbind clears each field, removes the listener, and can run only once per binding.
 */
package com.belvavan.owner.owner.home.order.evaluate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.willy.ratingbar.ScaleRatingBar;
import com.belvavan.owner.R;
import com.belvavan.owner.owner.view.ScrollGridView;

import de.hdodenhof.circleimageview.CircleImageView;

public class EvaluateSecondActivity_ViewBinding<T extends EvaluateSecondActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the listener it set on the submit button.
     */
    private View submitClickView;

    @UiThread
    public EvaluateSecondActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Any missing id or view of the wrong type throws at bind time; the quoted text names the
        // field in that error.
        target.headerCIV = Utils.findRequiredViewAsType(source, R.id.evaluate_details_civ_header, "field 'headerCIV'", CircleImageView.class);
        target.nameTV = Utils.findRequiredViewAsType(source, R.id.evaluate_details_tv_name, "field 'nameTV'", TextView.class);
        target.gradeTV = Utils.findRequiredViewAsType(source, R.id.evaluate_details_tv_grade, "field 'gradeTV'", TextView.class);
        target.gradeSRB = Utils.findRequiredViewAsType(source, R.id.evaluate_details_srb, "field 'gradeSRB'", ScaleRatingBar.class);
        target.anonymousTV = Utils.findRequiredViewAsType(source, R.id.evaluate_details_tv_anonymous, "field 'anonymousTV'", TextView.class);
        target.tagsSGV = Utils.findRequiredViewAsType(source, R.id.evaluate_details_sgv_tags, "field 'tagsSGV'", ScrollGridView.class);
        // The submit view is looked up once because it serves both as the Button field and as the
        // click source.
        view = Utils.findRequiredView(source, R.id.evaluate_details_btn_submit, "field 'submitBTN' and method 'onViewClicked'");
        target.submitBTN = Utils.castView(view, R.id.evaluate_details_btn_submit, "field 'submitBTN'", Button.class);
        submitClickView = view;
        // Debouncing drops quick repeat taps, so one tap sends at most one submit request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.remarkTV = Utils.findRequiredViewAsType(source, R.id.evaluate_second_tv_remark, "field 'remarkTV'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind again throws, because target was set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.headerCIV = null;
        target.nameTV = null;
        target.gradeTV = null;
        target.gradeSRB = null;
        target.anonymousTV = null;
        target.tagsSGV = null;
        target.submitBTN = null;
        target.remarkTV = null;

        // Removing the listener drops its reference to the activity, so the button no longer holds
        // it after unbind.
        submitClickView.setOnClickListener(null);
        submitClickView = null;

        this.target = null;
    }
}
