/*
 * Bottom-sheet picker with six choice rows and a cancel row. onCreate inflates dialog_scale and
 * init binds all seven views to this click handler, so they exist only after the first show. show
 * restyles the window into a full-width bottom sheet. A choice calls the ScaleDialogListener
 * method of the same name and dismisses; cancel only dismisses.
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

public class ScaleDialog extends Dialog implements View.OnClickListener {
    Context context;
    private ScaleDialogListener scaleDialogListener;
    private TextView tv_number;
    private TextView tv_numberr;
    private TextView tv_numberrr;
    private TextView tv_numberrrr;
    private TextView tv_numberrrrr;
    private TextView tv_numberrrrrr;
    private TextView  tv_vehicle_cancel;


    public ScaleDialog(Context context, int themeResId, int resLayout) {

        super(context, themeResId);
        this.context = context;
    }
    public ScaleDialog(Context context) {
        super(context, R.style.PhotoDialog);
        this.context = context;
    }
    /**
     * Required before a choice is tapped; onClick calls it with no null check.
     */
    public void setScaleDialongListener(ScaleDialogListener listener) {

        this.scaleDialogListener = listener;
    }
    public ScaleDialog(Context context, int resLayout) {

        super(context);
        this.context = context;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_scale);
        init();
    }
    /**
     * Lookup and listener order don't matter: all seven views get the same handler, and onClick
     * dispatches by view ID.
     */
    public void init() {
        tv_numberrrrrr=(TextView)findViewById(R.id.tv_numberrrrrr);
        tv_number=(TextView)findViewById(R.id.tv_number);
        tv_numberr=(TextView)findViewById(R.id.tv_numberr);
        tv_numberrr=(TextView)findViewById(R.id.tv_numberrr);
        tv_numberrrr=(TextView)findViewById(R.id.tv_numberrrr);
        tv_numberrrrr=(TextView)findViewById(R.id.tv_numberrrrr);
        tv_vehicle_cancel = (TextView) findViewById(R.id.tv_vehicle_cancel);
        tv_numberrrrr.setOnClickListener(this);
        tv_number.setOnClickListener(this);
        tv_vehicle_cancel.setOnClickListener(this);
        tv_numberr.setOnClickListener(this);
        tv_numberrr.setOnClickListener(this);
        tv_numberrrr.setOnClickListener(this);
        tv_numberrrrrr.setOnClickListener(this);


    }
    @Override
    public void show() {
        super.show();

        // Applied after super.show() on the live window: bottom gravity, full width, content
        // height, PhotoAnim transitions, and zero decor padding so the width reaches the edges.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        getWindow().setWindowAnimations(R.style.PhotoAnim);
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        View decorView = getWindow().getDecorView();
        decorView.setPadding(0, 0, 0, 0);
        getWindow().setAttributes(attributes);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            // Choice IDs map one-to-one onto ScaleDialogListener methods with matching names, each
            // followed by dismiss.
            case R.id.tv_number:
                scaleDialogListener.tv_number();
                this.dismiss();
                break;
            case R.id.tv_numberr:
                scaleDialogListener.tv_numberr();
                this.dismiss();
                break;
            case R.id.tv_numberrr:
                scaleDialogListener.tv_numberrr();
                this.dismiss();
                break;
            case R.id.tv_numberrrr:
                scaleDialogListener.tv_numberrrr();
                this.dismiss();
                break;
            case R.id.tv_numberrrrr:
                scaleDialogListener.tv_numberrrrr();
                this.dismiss();
                break;
            case R.id.tv_numberrrrrr:
                scaleDialogListener.tv_numberrrrrr();
                this.dismiss();
                break;
            // Cancel dismisses without calling the listener.
            case R.id.tv_vehicle_cancel:
                this.dismiss();
                break;

        }
    }


}
