/*
 * Shows a bottom-anchored, full-width option dialog built from the dialog_compensation layout and
 * passes each tapped option to a CompensationnnnnDialogListener. onCreate sets the layout, then
 * init looks up eight TextViews and routes every click to this dialog's onClick. show() lays out
 * the window after the base dialog is shown. onClick calls the listener method named after the
 * tapped view's ID and then dismisses, while the cancel view only dismisses. The listener is set
 * through setScaleDialongListener and must be in place before any option other than cancel is
 * tapped.
 */
package com.belvavan.owner.view.controls;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.belvavan.owner.R;

public class CompensationDialog extends Dialog implements View.OnClickListener {
    Context context;
    private TextView tv_cancel, tv_compensation, tv_compensationn, tv_compensationnn, tv_compensationnnn, tv_compensationnnnn, tv_compensationq, tv_compensationqq;
    /**
     * Set only through setScaleDialongListener; onClick calls it for every option except cancel,
     * so it has to be set before the dialog is shown.
     */
    private CompensationnnnnDialogListener compensationnnnnDialogListener;

    /**
     * 监听一下dialog
     */
    public void setScaleDialongListener(CompensationnnnnDialogListener listener) {
        // Replaces any earlier listener; only the most recent one receives callbacks.
        this.compensationnnnnDialogListener = listener;
    }

    public CompensationDialog(Context context) {
        // Applies the PhotoDialog style; the other constructors use the platform default theme or
        // the theme passed in.
        super(context, R.style.PhotoDialog);
        this.context = context;
    }

    public CompensationDialog(Context context, int resLayout) {
        super(context);
        this.context = context;
    }

    public CompensationDialog(Context context, int theme, int resLayout) {
        super(context, theme);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must exist before init runs, because findViewById only finds views in
        // the layout already set.
        setContentView(R.layout.dialog_compensation);
        init();
    }


    public void init() {
        tv_compensation = (TextView) findViewById(R.id.tv_compensation);
        tv_compensationn = (TextView) findViewById(R.id.tv_compensationn);
        tv_compensationnn = (TextView) findViewById(R.id.tv_compensationnn);
        tv_compensationnnn = (TextView) findViewById(R.id.tv_compensationnnn);
        tv_compensationnnnn = (TextView) findViewById(R.id.tv_compensationnnnn);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_compensationq = (TextView) findViewById(R.id.tv_compensationq);
        tv_compensationqq = (TextView) findViewById(R.id.tv_compensationqq);

        // Every view, cancel included, reports to the same onClick, which tells them apart by view
        // ID.
        tv_compensationqq.setOnClickListener(CompensationDialog.this);
        tv_compensationq.setOnClickListener(CompensationDialog.this);
        tv_compensation.setOnClickListener(CompensationDialog.this);
        tv_compensationn.setOnClickListener(CompensationDialog.this);
        tv_compensationnn.setOnClickListener(CompensationDialog.this);
        tv_compensationnnn.setOnClickListener(CompensationDialog.this);
        tv_compensationnnnn.setOnClickListener(CompensationDialog.this);
        tv_cancel.setOnClickListener(CompensationDialog.this);
    }


    /**
     * 设置dialog的位置以及宽高
     */
    @Override
    public void show() {
        // The base show runs first; the window changes below are then applied each time the dialog
        // is shown.
        super.show();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        Window window = this.getWindow();
        window.setWindowAnimations(R.style.PhotoAnim);
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Zero decor padding lets the MATCH_PARENT width reach both screen edges.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        // Writing the attributes back applies the gravity, width and height set on lp.
        getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        // Example: a tap on tv_compensationn calls the listener's tv_compensationn and then closes
        // the dialog; IDs not listed reach default and do nothing.
        switch (v.getId()) {
            case R.id.tv_compensation:
                // The listener runs before dismiss, so it is called while the dialog is still
                // showing.
                compensationnnnnDialogListener.tv_compensation();
                dismiss();
                break;
            case R.id.tv_compensationn:
                compensationnnnnDialogListener.tv_compensationn();
                dismiss();
                break;
            case R.id.tv_compensationnn:
                compensationnnnnDialogListener.tv_compensationnn();
                dismiss();
                break;
            case R.id.tv_compensationnnn:
                compensationnnnnDialogListener.tv_compensationnnn();
                dismiss();
                break;
            case R.id.tv_compensationq:
                compensationnnnnDialogListener.tv_compensationq();
                dismiss();
                break;
            case R.id.tv_compensationqq:
                compensationnnnnDialogListener.tv_compensationqq();
                dismiss();
                break;
            case R.id.tv_compensationnnnn:
                compensationnnnnDialogListener.tv_compensationnnnn();
                dismiss();
                break;
            case R.id.tv_cancel:
                // Cancel only closes the dialog; no listener method is called.
                dismiss();
                break;
            default:
                break;
        }
    }
}
