/*
 * Centered dialog with a title, a message and either a lone OK button or a sure/cancel pair,
 * inflated from dialog_undodetails but found through the same view IDs as the certification
 * layout. The constructor builds the views immediately, so the chained setters work before show. A
 * click runs the matching optional listener and then dismisses, and dismiss only acts while the
 * dialog is showing.
 */
package com.belvavan.owner.view.controls;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvavan.owner.R;

public class UndodetailsDialog extends Dialog implements View.OnClickListener {
    Context context;

    OnOkTVClickListener onOkTVClickListener;
    OnSureTVClickListener onSureTVClickListener;
    OnCancelTVClickListener onCancelTVClickListener;

    private TextView okTV, cancelTV, sureTV;
    private TextView titleTV, infoTV;
    private LinearLayout twoButtonLL;

    public UndodetailsDialog(Context context) {
        super(context, R.style.CertificationDialog);
        init(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void init(Context context) {
        // Inflated with a null parent and set as content at once, so the fields below are ready
        // when the constructor returns.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_undodetails, null);
        setContentView(view);
        cancelTV = (TextView) findViewById(R.id.txt_next_certificationdialog);
        sureTV = (TextView) findViewById(R.id.txt_ok_certificationdialog);
        okTV = (TextView) findViewById(R.id.txt_dialog_certification);
        titleTV = (TextView) findViewById(R.id.txt_title_certificationdialog);
        infoTV = (TextView) findViewById(R.id.txt_info_certificationdialog);
        twoButtonLL = (LinearLayout) findViewById(R.id.linear_buttondialog_certification);

        okTV.setOnClickListener(this);
        sureTV.setOnClickListener(this);
        cancelTV.setOnClickListener(this);

        WindowManager.LayoutParams attributes = getWindow().getAttributes();

        DisplayMetrics d = context.getResources().getDisplayMetrics();
        attributes.gravity = Gravity.CENTER;
        // 70% of the display width, e.g. 720 px gives 504; height follows the content.
        attributes.width = (int) (d.widthPixels * 0.7);
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(attributes);
    }

    @Override
    public void show() {
        super.show();
    }


    /**
     * true leaves only the OK button visible; false leaves only the two-button row. Chains by
     * returning this.
     */
    public UndodetailsDialog setAButton(boolean flag) {
        if (flag) {
            okTV.setVisibility(View.VISIBLE);
            twoButtonLL.setVisibility(View.GONE);
        } else {
            okTV.setVisibility(View.GONE);
            twoButtonLL.setVisibility(View.VISIBLE);
        }
        return this;
    }

    /**
     * An overload for String, not an override: it updates titleTV in the layout, while a
     * CharSequence that is not a String goes to Dialog.setTitle.
     */
    public UndodetailsDialog setTitle(String title) {
        titleTV.setText(title);
        return this;
    }

    public UndodetailsDialog setInfo(String info) {
        infoTV.setText(info);
        return this;
    }

    public UndodetailsDialog setCancelText(String cancelText) {
        cancelTV.setText(cancelText);
        return this;
    }

    public UndodetailsDialog setOkText(String okText) {
        okTV.setText(okText);
        return this;
    }

    public UndodetailsDialog setSureText(String sureText) {
        sureTV.setText(sureText);
        return this;
    }

    /**
     * Any listener may stay null; its button then only closes the dialog.
     */
    public UndodetailsDialog setOnOkTVClickListener(OnOkTVClickListener onOkTVClickListener) {
        this.onOkTVClickListener = onOkTVClickListener;
        return this;
    }

    public UndodetailsDialog setOnSureTVClickListener(OnSureTVClickListener onSureTVClickListener) {
        this.onSureTVClickListener = onSureTVClickListener;
        return this;
    }

    public UndodetailsDialog setOnCancelTVClickListener(OnCancelTVClickListener onCancelTVClickListener) {
        this.onCancelTVClickListener = onCancelTVClickListener;
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Dispatch by view ID: the listener, if set, runs first, then the dialog closes.
            case R.id.txt_dialog_certification:
                if (onOkTVClickListener != null) {
                    onOkTVClickListener.onOkTVClick();
                }
                this.dismiss();
                break;
            case R.id.txt_ok_certificationdialog:
                if (onSureTVClickListener != null) {
                    onSureTVClickListener.onSureClick();
                }
                this.dismiss();
                break;
            case R.id.txt_next_certificationdialog:
                if (onCancelTVClickListener != null) {
                    onCancelTVClickListener.onCancelClick();
                }
                this.dismiss();
                break;
        }
    }

    @Override
    public void dismiss() {
        // Guarded so a dismiss after the dialog has already closed does nothing.
        if (isShowing()){
            super.dismiss();
        }
    }

    public interface OnOkTVClickListener {
        void onOkTVClick();
    }

    public interface OnSureTVClickListener {
        void onSureClick();
    }

    public interface OnCancelTVClickListener {
        void onCancelClick();
    }
}
