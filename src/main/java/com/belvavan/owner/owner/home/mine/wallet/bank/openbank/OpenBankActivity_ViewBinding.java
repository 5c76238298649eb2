/*
 * Connects OpenBankActivity to its layout. The constructor looks up the bank and address fields,
 * the branch field and the Next button by id, stores the three fields on the activity, and routes
 * clicks on the bank field, the address field and Next to onViewClicked. unbind() undoes this
 * once: it clears the fields and listeners, and a second call throws.
 */
package com.belvavan.owner.owner.home.mine.wallet.bank.openbank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvavan.owner.R;

public class OpenBankActivity_ViewBinding<T extends OpenBankActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the click listeners again.
     */
    private View tvOpenbankView;
    private View etOpenbankaddressView;
    private View nextView;

    @UiThread
    public OpenBankActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description when the id is absent from the layout,
        // so a layout missing any of these views fails at bind time.
        view = Utils.findRequiredView(source, R.id.tv_openbank, "field 'tvOpenbank' and method 'onViewClicked'");
        target.tvOpenbank = Utils.castView(view, R.id.tv_openbank, "field 'tvOpenbank'", EditText.class);
        tvOpenbankView = view;
        // The debouncing listener ignores further clicks until the main loop re-enables it, so a
        // quick double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_openbankaddress, "field 'etOpenbankaddress' and method 'onViewClicked'");
        target.etOpenbankaddress = Utils.castView(view, R.id.et_openbankaddress, "field 'etOpenbankaddress'", EditText.class);
        etOpenbankaddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The branch field is only bound and gets no click listener.
        target.etOpenbankname = Utils.findRequiredViewAsType(source, R.id.et_openbankname, "field 'etOpenbankname'", EditText.class);
        view = Utils.findRequiredView(source, R.id.openbanknext, "method 'onViewClicked'");
        nextView = view;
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
        // A null target means unbind already ran, so a second unbind fails loudly instead of
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.tvOpenbank = null;
        target.etOpenbankaddress = null;
        target.etOpenbankname = null;

        tvOpenbankView.setOnClickListener(null);
        tvOpenbankView = null;
        etOpenbankaddressView.setOnClickListener(null);
        etOpenbankaddressView = null;
        nextView.setOnClickListener(null);
        nextView = null;

        this.target = null;
    }
}
