/*
 * Shows a bottom-anchored, full-width option dialog built from the dialog_driving layout and
 * passes each tapped option to a DrivingggggDialogListener. onCreate sets the layout, then init
 * looks up nine TextViews, eight options and a cancel view, and routes every click to this
 * dialog's onClick. show() lays out the window after the base dialog is shown. onClick calls the
 * listener method named after the tapped view's ID and then dismisses, while cancel only
 * dismisses. The listener is set through setScaleDialongListener and must be set before any option
 * other than cancel is tapped.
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

public class DrivingDialog extends Dialog implements View.OnClickListener {
    Context context;
    private TextView tv_cancel, tv_driving, tv_drivingg, tv_drivinggg, tv_drivingggg, tv_drivinggggg, tv_drivingc, tv_drivingcc, tv_drivingccc;
    /**
     * Set only through setScaleDialongListener; onClick calls it for every option except cancel,
     * so it has to be set before the dialog is shown.
     */
    private DrivingggggDialogListener drivingggggDialogListener;

    /**
     * 监听一下dialog
     */
    public void setScaleDialongListener(DrivingggggDialogListener listener) {
        // Replaces any earlier listener; only the most recent one receives callbacks.
        this.drivingggggDialogListener = listener;
    }

    public DrivingDialog(Context context) {
        // Applies the PhotoDialog style; the other constructors use the platform default theme or
        // the theme passed in.
        super(context, R.style.PhotoDialog);
        this.context = context;
    }

    public DrivingDialog(Context context, int resLayout) {
        super(context);
        this.context = context;
    }

    public DrivingDialog(Context context, int theme, int resLayout) {
        super(context, theme);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must exist before init, because findViewById only searches the layout
        // already set.
        setContentView(R.layout.dialog_driving);
        init();
    }


    public void init() {
        tv_drivingc = (TextView) findViewById(R.id.tv_drivingc);
        // These three views are bound right after lookup, the rest after all their lookups; either
        // order works once the layout is set.
        tv_drivingc.setOnClickListener(DrivingDialog.this);
        tv_drivingcc = (TextView) findViewById(R.id.tv_drivingcc);
        tv_drivingcc.setOnClickListener(DrivingDialog.this);
        tv_drivingccc = (TextView) findViewById(R.id.tv_drivingccc);
        tv_drivingccc.setOnClickListener(DrivingDialog.this);

        tv_driving = (TextView) findViewById(R.id.tv_driving);
        tv_drivingg = (TextView) findViewById(R.id.tv_drivingg);
        tv_drivinggg = (TextView) findViewById(R.id.tv_drivinggg);
        tv_drivingggg = (TextView) findViewById(R.id.tv_drivingggg);
        tv_drivinggggg = (TextView) findViewById(R.id.tv_drivinggggg);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);

        tv_driving.setOnClickListener(DrivingDialog.this);
        tv_drivingg.setOnClickListener(DrivingDialog.this);
        tv_drivinggg.setOnClickListener(DrivingDialog.this);
        tv_drivingggg.setOnClickListener(DrivingDialog.this);
        tv_drivinggggg.setOnClickListener(DrivingDialog.this);
        tv_cancel.setOnClickListener(DrivingDialog.this);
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
        // Example: a tap on tv_drivingcc calls the listener's tv_drivingcc and then closes the
        // dialog; IDs not listed reach default and do nothing.
        switch (v.getId()) {
            case R.id.tv_driving:
                // The listener runs before dismiss, so it is called while the dialog is still
                // showing.
                drivingggggDialogListener.tv_driving();
                dismiss();
                break;
            case R.id.tv_drivingg:
                drivingggggDialogListener.tv_drivingg();
                dismiss();
                break;
            case R.id.tv_drivinggg:
                drivingggggDialogListener.tv_drivinggg();
                dismiss();
                break;
            case R.id.tv_drivingggg:
                drivingggggDialogListener.tv_drivingggg();
                dismiss();
                break;
            case R.id.tv_drivingc:
                drivingggggDialogListener.tv_drivingc();
                dismiss();
                break;
            case R.id.tv_drivingcc:
                drivingggggDialogListener.tv_drivingcc();
                dismiss();
                break;
            case R.id.tv_drivingccc:
                drivingggggDialogListener.tv_drivingccc();
                dismiss();
                break;
            case R.id.tv_drivinggggg:
                drivingggggDialogListener.tv_drivinggggg();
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
