/*
 * Shows a titled prompt, with optional extra text, in one of two button layouts chosen by a
 * boolean. When that flag is true, only a single text that just dismisses is shown. When it is
 * false, a row with a 'next' button, which only dismisses, and an 'ok' button is shown; 'ok' calls
 * CertificationDialogListener.GoCertification and then dismisses. The title, text and flag are
 * fixed by the constructor and applied once in init, during onCreate.
 */
package com.belvavan.owner.view.controls;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvavan.owner.R;

/**
 * 认证
 */
public class CertificationDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private CertificationDialogListener certificationDialogListener;
    private TextView txt_next_certificationdialog;
    private TextView txt_ok_certificationdialog;
    private TextView txt_dialog_certification;
    private TextView txt_title_certificationdialog;
    private LinearLayout linear_buttondialog_certification;

    private TextView infoTV;

    private String title;
    private String info;
    private boolean state = false;


    /**
     * Leaves the listener, title and flag unset; the flag stays false, so the button row shows,
     * and tapping ok would then call a null listener.
     */
    public CertificationDialog(Context context,
                               int theme) {
        super(context, theme);
        this.context = context;
    }

    public CertificationDialog(Context context,
                               CertificationDialogListener certificationDialogListener,
                               String msg,String infoMsg,
                               boolean state) {
        super(context, R.style.CertificationDialog);
        this.context = context;
        this.certificationDialogListener = certificationDialogListener;
        this.title = msg;
        this.state = state;
        this.info = infoMsg;
    }
    /**
     * Same as the constructor above but with no extra text, so info stays null and the layout's
     * own info text is kept.
     */
    public CertificationDialog(Context context,
                               CertificationDialogListener certificationDialogListener,
                               String msg,
                               boolean state) {
        super(context, R.style.CertificationDialog);
        this.context = context;
        this.certificationDialogListener = certificationDialogListener;
        this.title = msg;
        this.state = state;
    }

    /**
     * Like the theme-only constructor, this sets no listener; cancelable and cancelListener go
     * straight to Dialog.
     */
    protected CertificationDialog(Context context,
                                  boolean cancelable,
                                  DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_certification);
        init();
    }

    /**
     * Runs once per dialog, from onCreate, so changing title, info or state later has no effect on
     * a dialog that has already been created.
     */
    private void init() {
        txt_next_certificationdialog = (TextView) findViewById(R.id.txt_next_certificationdialog);
        txt_ok_certificationdialog = (TextView) findViewById(R.id.txt_ok_certificationdialog);
        txt_dialog_certification = (TextView) findViewById(R.id.txt_dialog_certification);
        txt_title_certificationdialog = (TextView) findViewById(R.id.txt_title_certificationdialog);
        infoTV = (TextView) findViewById(R.id.txt_info_certificationdialog);

        txt_next_certificationdialog.setOnClickListener(this);
        txt_ok_certificationdialog.setOnClickListener(this);
        txt_dialog_certification.setOnClickListener(this);
        linear_buttondialog_certification = (LinearLayout) findViewById(R.id.linear_buttondialog_certification);

        txt_title_certificationdialog.setText(title);
        // TextUtils.isEmpty is true for both null and "", so in either case the layout's default
        // info text is left in place.
        if (!TextUtils.isEmpty(info)){
            infoTV.setText(info);
        }

        // Exactly one of the two layouts is visible: true shows only the single dismiss text, and
        // false shows only the button row.
        if (state) {
            txt_dialog_certification.setVisibility(View.VISIBLE);
            linear_buttondialog_certification.setVisibility(View.GONE);
        } else {
            txt_dialog_certification.setVisibility(View.GONE);
            linear_buttondialog_certification.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams params =
                getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.FILL_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0,
                0, 0);
        getWindow().setAttributes(params);
    }

    /**
     * Only the ok button calls the listener, and it does so before dismiss, so the listener runs
     * while the dialog is still showing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_dialog_certification:
                dismiss();
                break;
            case R.id.txt_next_certificationdialog:
                dismiss();
                break;
            case R.id.txt_ok_certificationdialog:
                certificationDialogListener.GoCertification();
                dismiss();
                break;
        }
    }
}
