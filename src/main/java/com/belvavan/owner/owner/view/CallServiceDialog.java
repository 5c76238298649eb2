/*
 * Asks in a styled dialog whether to call customer service. Cancel only closes it; call closes it
 * and then tells the listener given at construction.
 */
package com.belvavan.owner.owner.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.belvavan.owner.R;

/**
 * 联系客服: asks whether to call customer service; 呼叫 tells the listener, which places the call.
 */
public class CallServiceDialog extends Dialog {
    public interface CallListener {
        void onCall();
    }

    private final CallListener listener;

    public CallServiceDialog(Context context, CallListener listener) {
        super(context, R.style.CertificationDialog);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set in onCreate, which runs when the dialog is first shown, so its buttons
        // can only be found from here on.
        setContentView(R.layout.dialog_call_service);
        findViewById(R.id.call_service_btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.call_service_btn_call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The listener is called with no null check, so one must be given. The dialog is
                // already dismissed when it runs.
                listener.onCall();
            }
        });
    }
}
