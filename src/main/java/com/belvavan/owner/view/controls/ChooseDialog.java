/*
 * Offers a list of options in a full-width dialog that slides up from the bottom of the screen.
 * Each of the five option rows calls one ChooseDialogListener method and then dismisses, and the
 * cancel row only dismisses. The listener is given through setPhotoDialongListener, and the views
 * are looked up and wired in init during onCreate.
 */
package com.belvavan.owner.view.controls;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.belvavan.owner.R;

/**
 * 选择
 */
public class ChooseDialog extends Dialog implements View.OnClickListener {
    Context context;
    private ChooseDialogListener chooseDialongListener;
    private TextView tv_vehicle;
    private TextView tv_vehiclee;
    private TextView tv_vehicleee;
    private TextView tv_vehicleeee;
    private TextView tv_vehicleeeee;
    private TextView tv_vehicle_cancel;

    /**
     * Only this constructor applies the PhotoDialog style; the other two use the default style or
     * the theme passed in.
     */
    public ChooseDialog(Context context) {
        super(context, R.style.PhotoDialog);
        this.context = context;
    }

    /**
     * Must be set before any option row is tapped, because onClick calls the listener without a
     * null check.
     */
    public void setPhotoDialongListener(ChooseDialogListener chooseDialongListener) {
        this.chooseDialongListener = chooseDialongListener;
    }

    public ChooseDialog(Context context, int resLayout) {
        super(context);
        this.context = context;
    }

    public ChooseDialog(Context context, int theme, int resLayout) {
        super(context, theme);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choose);
        init();
    }

    public void init() {
        tv_vehicle = (TextView) findViewById(R.id.tv_vehicle);
        tv_vehiclee = (TextView) findViewById(R.id.tv_vehiclee);
        tv_vehicleee = (TextView) findViewById(R.id.tv_vehicleee);
        tv_vehicleeee = (TextView) findViewById(R.id.tv_vehicleeee);
        tv_vehicleeeee = (TextView) findViewById(R.id.tv_vehicleeeee);
        tv_vehicle_cancel = (TextView) findViewById(R.id.tv_vehicle_cancel);
        tv_vehicleeee.setOnClickListener(this);
        tv_vehicleeeee.setOnClickListener(this);
        tv_vehicle_cancel.setOnClickListener(this);
        tv_vehicle.setOnClickListener(this);
        tv_vehiclee.setOnClickListener(this);
        tv_vehicleee.setOnClickListener(this);
    }


    /**
     * The window animation and attributes are changed after super.show; gravity BOTTOM together
     * with full width and zero decor padding docks the sheet edge to edge at the bottom of the
     * screen.
     */
    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams params =
                getWindow().getAttributes();
        getWindow().setWindowAnimations(R.style.PhotoAnim);
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.FILL_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0,
                0, 0);
        getWindow().setAttributes(params);
    }

    /**
     * Each option calls the listener before dismiss, so the listener runs while the dialog is
     * still showing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_vehicle:
                chooseDialongListener.tv_vehicle();
                dismiss();
                break;
            case R.id.tv_vehiclee:
                chooseDialongListener.tv_vehiclee();
                dismiss();
                break;
            case R.id.tv_vehicleee:
                chooseDialongListener.tv_vehicleeee();
                dismiss();
                break;
            case R.id.tv_vehicleeee:
                chooseDialongListener.tv_vehicleee();
                dismiss();
                break;
            case R.id.tv_vehicleeeee:
                chooseDialongListener.tv_vehicleeeee();
                dismiss();
                break;
            case R.id.tv_vehicle_cancel:
                dismiss();
                break;

        }

    }

}
