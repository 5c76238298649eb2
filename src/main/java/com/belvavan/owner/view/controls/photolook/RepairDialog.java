/*
 * A five-option bottom-sheet picker that reports the choice to a RepairDialogListener. Register
 * the listener, then call show. The first show runs onCreate, which inflates dialog_repair and
 * wires the five options plus tv_vehicle_cancel through init. show then pins the window to the
 * bottom at full width, and onClick dispatches each tap.
 */
package com.belvavan.owner.view.controls.photolook;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.belvavan.owner.R;

public class RepairDialog extends Dialog implements View.OnClickListener {
    Context context;
    private TextView tv_vehicle;
    private TextView tv_vehiclee;
    private TextView tv_vehicleee;
    private TextView tv_vehicleeee;
    private TextView tv_vehicleeeee;
    private TextView tv_vehicle_cancel;
    private RepairDialogListener repairDialogListener;

    /**
     * Set this before the dialog can be tapped, because onClick calls the listener with no null
     * check.
     */
    public  void setPhotoDialongListener(RepairDialogListener repairDialogListener){
        this.repairDialogListener=repairDialogListener;
    }

    /**
     * Uses PhotoDialog; the two-argument constructor takes the default theme, and the
     * three-argument one takes a caller-given theme.
     */
    public RepairDialog(Context context) {
        super(context, R.style.PhotoDialog);
        this.context = context;
    }

    public RepairDialog(Context context, int resLayout) {
        super(context);
        this.context = context;
    }

    public RepairDialog(Context context, int theme, int resLayout) {
        super(context, theme);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_repair);

        init();
    }

    public void init() {

        tv_vehicle = (TextView) findViewById(R.id.tv_vehicle);
        tv_vehiclee = (TextView) findViewById(R.id.tv_vehiclee);
        tv_vehicleee = (TextView) findViewById(R.id.tv_vehicleee);
        tv_vehicleeee = (TextView) findViewById(R.id.tv_vehicleeee);
        tv_vehicleeeee = (TextView) findViewById(R.id.tv_vehicleeeee);
        tv_vehicle_cancel = (TextView) findViewById(R.id.tv_vehicle_cancel);
        // Registration order does not matter, as each view gets this same single handler; all six
        // ids must exist in dialog_repair, or these calls fail on a null view.
        tv_vehicleeee.setOnClickListener(this);
        tv_vehicleeeee.setOnClickListener(this);
        tv_vehicle_cancel.setOnClickListener(this);
        tv_vehicle.setOnClickListener(this);
        tv_vehiclee.setOnClickListener(this);
        tv_vehicleee.setOnClickListener(this);
    }

    @Override
    public void show() {
        super.show();
        // Applied after super.show(), so setAttributes updates the visible window: bottom gravity,
        // full width, content height, animations from PhotoAnim and no decor padding.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();

        getWindow().setWindowAnimations(R.style.PhotoAnim);
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(layoutParams);
    }
    @Override
    public void onClick(View view) {
        // Listener methods run before dismiss, while the dialog is still up; tv_vehicle_cancel
        // only dismisses, and unmatched ids fall through with no effect.
        switch (view.getId()) {
            case R.id.tv_vehicle:
                repairDialogListener.tv_vehicle();

                dismiss();
                break;
            case R.id.tv_vehiclee:
                repairDialogListener.tv_vehiclee();

                dismiss();
                break;
            case R.id.tv_vehicleee:
                repairDialogListener.tv_vehicleee();

                dismiss();
                break;
            case R.id.tv_vehicleeee:
                repairDialogListener.tv_vehicleeee();

                dismiss();
                break;
            case R.id.tv_vehicleeeee:
                repairDialogListener.tv_vehicleeeee();

                dismiss();
                break;
            case R.id.tv_vehicle_cancel:

                dismiss();
                break;
        }
    }
}
