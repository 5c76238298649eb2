/*
 * Shows four choices from dialog_years and a cancel entry as a bottom sheet, reporting the pick to
 * a YearsDialogListener. After setScaleDialongListener, the first show triggers onCreate, which
 * inflates the layout and lets init wire each entry to onClick. show then restyles the window, and
 * onClick forwards the tap before closing.
 */
package com.belvavan.owner.view.controls;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.belvavan.owner.R;

public class YearsDialog extends Dialog implements View.OnClickListener{

    Context context;
    private TextView tv_years;
    private TextView tv_yearss;
    private TextView tv_yearsss;
    private TextView tv_yearssss;
    private TextView tv_cancel;

    private YearsDialogListener yearsDialogListener;
    /**
     * Call this before the first tap, since onClick uses the listener unchecked; a later call
     * replaces it.
     */
    public  void setScaleDialongListener(YearsDialogListener yearsDialogListener){
        this.yearsDialogListener=yearsDialogListener;
    }

    public YearsDialog(Context context) {
        // The one-argument form applies the PhotoDialog style; the other two forms use the default
        // theme or the given one.
        super(context, R.style.PhotoDialog);
        this.context = context;
    }

    public YearsDialog(Context context, int resLayout) {
        super(context);
        this.context = context;
    }

    public YearsDialog(Context context, int theme, int resLayout) {
        super(context, theme);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_years);

        // Runs after setContentView because findViewById searches the content view just installed.
        init();
    }

    public void init() {

        tv_years = (TextView) findViewById(R.id.tv_years);
        tv_yearss = (TextView) findViewById(R.id.tv_yearss);
        tv_yearsss = (TextView) findViewById(R.id.tv_yearsss);
        tv_yearssss = (TextView) findViewById(R.id.tv_yearssss);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_years.setOnClickListener(this);
        tv_yearss.setOnClickListener(this);
        tv_yearsss.setOnClickListener(this);
        tv_yearssss.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
    }
    @Override
    public void show() {
        super.show();
        // These changes come after super.show(), so setAttributes restyles the window already on
        // screen: anchored to the bottom, full width, height fitting the content.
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
        // A choice reaches its listener method before dismiss, so the callback sees the dialog
        // still open; tv_cancel just dismisses, and unknown ids do nothing.
        switch (view.getId()) {
            case R.id.tv_years:
                yearsDialogListener.tv_years();

                dismiss();
                break;
            case R.id.tv_yearss:
                yearsDialogListener.tv_yearss();

                dismiss();
                break;
            case R.id.tv_yearsss:
                yearsDialogListener.tv_yearsss();

                dismiss();
                break;
            case R.id.tv_yearssss:
                yearsDialogListener.tv_yearssss();

                dismiss();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }
}
