package com.belvavan.owner.owner.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.belvavan.owner.R;

/**
 * 拒绝: the owner writes why a request is not agreed to. 提交 gives the reason and the answer "0"
 * (不同意) to the listener; the dialog stays open until the caller dismisses it.
 */
public class RejectDialog extends Dialog {
    public interface ReplyListener {
        void onReply(String reason, String agreeFlag);
    }

    private final ReplyListener listener;

    public RejectDialog(Context context, ReplyListener listener) {
        super(context, R.style.CertificationDialog);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_reject);
        final EditText reasonET = (EditText) findViewById(R.id.reject_dialog_et_reason);
        findViewById(R.id.reject_dialog_btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.reject_dialog_btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onReply(reasonET.getText().toString().trim(), "0");
            }
        });
    }
}
