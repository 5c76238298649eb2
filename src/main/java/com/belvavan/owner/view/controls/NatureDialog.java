/*
 * Bottom-sheet picker with four choice rows and a cancel row. onCreate inflates dialog_nature and
 * init makes this dialog the click handler, so the views exist only after the first show; show
 * then pins the window to the bottom at full width. Tapping a choice calls the matching
 * NatureDialogListener method and dismisses; cancel only dismisses.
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

public class NatureDialog extends Dialog implements View.OnClickListener {
    Context context;
    private NatureDialogListener natureDialogListener;
    private TextView tv_nature;
    private TextView tv_naturee;
    private TextView tv_natureee;
    private TextView tv_natureeee;
    private TextView tv_cancel;

    public NatureDialog(Context context, int themeResId, int resLayout) {

        super(context, themeResId);
        this.context = context;
    }

    public NatureDialog(Context context) {
        super(context, R.style.PhotoDialog);
        this.context = context;
    }

    /**
     * Must be set before any choice is tapped: onClick calls the listener without a null check.
     */
    public void setScaleDialongListener(NatureDialogListener listener) {

        this.natureDialogListener = listener;
    }

    public NatureDialog(Context context, int resLayout) {

        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_nature);
        init();
    }

    /**
     * Expects the dialog_nature layout set in onCreate to be in place.
     */
    public void init() {
        tv_nature = (TextView) findViewById(R.id.tv_nature);
        tv_naturee = (TextView) findViewById(R.id.tv_naturee);
        tv_natureee = (TextView) findViewById(R.id.tv_natureee);
        tv_natureeee = (TextView) findViewById(R.id.tv_natureeee);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_nature.setOnClickListener(this);
        tv_naturee.setOnClickListener(this);
        tv_natureee.setOnClickListener(this);
        tv_natureeee.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
    }

    @Override
    public void show() {
        super.show();

        // Set after super.show(), on the created window: bottom gravity, full width, content
        // height and PhotoAnim transitions; zero decor padding lets the width reach the screen
        // edges.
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
        switch (v.getId()) {

            // Each choice notifies the listener first, then closes the dialog.
            case R.id.tv_nature:
                natureDialogListener.tv_nature();
                this.dismiss();
                break;
            case R.id.tv_naturee:
                natureDialogListener.tv_naturee();
                this.dismiss();
                break;
            case R.id.tv_natureee:
                natureDialogListener.tv_natureee();
                this.dismiss();
                break;
            case R.id.tv_natureeee:
                natureDialogListener.tv_natureeee();
                this.dismiss();
                break;
            // Cancel closes without any callback.
            case R.id.tv_cancel:
                this.dismiss();
                break;

        }
    }
}
