/*
 * Shows a message and a phone number in a centered, full-width dialog with a close icon and a dial
 * row. Callers pass the listener to the constructor and set the message and number with
 * setMessagePhone before show. Tapping the dial row hands the stored number to
 * CallPhoneDialogListener, and tapping the back icon only dismisses.
 */
package com.belvavan.owner.view.controls;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvavan.owner.R;

/**
 * 拨打电话
 */
public class CallPhoneDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private ImageView img_callphone_back_dialog;
    private TextView txt_callphone_message_dialog;
    private TextView txt_callphone_name_message;
    private TextView txt_callphone_phone_dialog;
    private LinearLayout linear_callphone_dial_dialog;
    private String phone;
    private String message;
    private CallPhoneDialogListener callPhoneDialogListener;

    /**
     * The listener is stored without a null check and is used when the dial row is tapped.
     */
    public CallPhoneDialog( Context context, CallPhoneDialogListener callPhoneDialogListener) {
        super(context, R.style.PhotoDialog);
        this.callPhoneDialogListener = callPhoneDialogListener;
    }

    /**
     * Must be called before show, because show copies these values into the views; a later call
     * only changes what the dial row passes on.
     */
    public void setMessagePhone(String message, String phone) {
        this.phone = phone;
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_callphone);
        init();
    }

    private void init() {
        img_callphone_back_dialog = (ImageView) findViewById(R.id.img_callphone_back_dialog);
        txt_callphone_message_dialog = (TextView) findViewById(R.id.txt_callphone_message_dialog);
        txt_callphone_name_message = (TextView) findViewById(R.id.txt_callphone_name_message);
        txt_callphone_phone_dialog = (TextView) findViewById(R.id.txt_callphone_phone_dialog);
        linear_callphone_dial_dialog = (LinearLayout) findViewById(R.id.linear_callphone_dial_dialog);
        img_callphone_back_dialog.setOnClickListener(this);
        linear_callphone_dial_dialog.setOnClickListener(this);
    }

    /**
     * The text is set after super.show because the first show runs onCreate, and only then do the
     * TextViews exist; setting them earlier would hit null fields.
     */
    @Override
    public void show() {
        super.show();
        txt_callphone_message_dialog.setText(message);
        txt_callphone_phone_dialog.setText(phone);
        WindowManager.LayoutParams params =
                getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.FILL_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0,
                0, 0);
        getWindow().setAttributes(params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_callphone_back_dialog:
                dismiss();
                break;
            // The dialog stays open after dialing; closing it is left to the listener or the back
            // icon.
            case R.id.linear_callphone_dial_dialog:
                callPhoneDialogListener.callPhone(phone);
                break;
        }

    }
}
