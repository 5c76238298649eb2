/*
 * Centered confirmation dialog with a title, a message and either one OK button or a pair of
 * sure/cancel buttons. The constructor inflates the layout and finds every view at once, so the
 * chained setters can be called before show. Each button runs its optional listener and then
 * dismisses, and dismiss is guarded so it only acts while the dialog is showing.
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

public class MyDialog extends Dialog implements View.OnClickListener {
    Context context;

    OnOkTVClickListener onOkTVClickListener;
    OnSureTVClickListener onSureTVClickListener;
    OnCancelTVClickListener onCancelTVClickListener;

    private TextView okTV, cancelTV, sureTV;
    private TextView titleTV, infoTV;
    private LinearLayout twoButtonLL;

    public MyDialog(Context context) {
        // Views are built here rather than in onCreate, which only calls super.
        super(context, R.style.CertificationDialog);
        init(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_certification, null);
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

        // Width is 70% of the display width truncated to int, e.g. 1080 px gives 756; height wraps
        // the content.
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        attributes.gravity = Gravity.CENTER;
        attributes.width = (int) (d.widthPixels * 0.7);
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(attributes);
    }

    @Override
    public void show() {
        super.show();
    }


    /**
     * true shows only the single OK button; false hides it and shows the two-button row. Returns
     * this for chaining.
     */
    public MyDialog setAButton(boolean flag) {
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
     * An overload of Dialog.setTitle taking String: it writes the in-layout title view, not the
     * window title; a CharSequence that is not a String still reaches Dialog's version.
     */
    public MyDialog setTitle(String title) {
        titleTV.setText(title);
        return this;
    }

    public MyDialog setInfo(String info) {
        infoTV.setText(info);
        return this;
    }

    public MyDialog setCancelText(String cancelText) {
        cancelTV.setText(cancelText);
        return this;
    }

    public MyDialog setOkText(String okText) {
        okTV.setText(okText);
        return this;
    }

    public MyDialog setSureText(String sureText) {
        sureTV.setText(sureText);
        return this;
    }

    /**
     * Listeners are optional; a button with none just dismisses.
     */
    public MyDialog setOnOkTVClickListener(OnOkTVClickListener onOkTVClickListener) {
        this.onOkTVClickListener = onOkTVClickListener;
        return this;
    }

    public MyDialog setOnSureTVClickListener(OnSureTVClickListener onSureTVClickListener) {
        this.onSureTVClickListener = onSureTVClickListener;
        return this;
    }

    public MyDialog setOnCancelTVClickListener(OnCancelTVClickListener onCancelTVClickListener) {
        this.onCancelTVClickListener = onCancelTVClickListener;
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_dialog_certification:
                // The listener runs before dismiss, while the dialog is still showing.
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
        // The isShowing check makes a second dismiss, such as a listener's followed by the click
        // handler's own, do nothing.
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
