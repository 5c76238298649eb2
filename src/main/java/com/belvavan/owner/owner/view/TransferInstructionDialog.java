package com.belvavan.owner.owner.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.belvavan.owner.R;

/**
 * 转账说明: asks for the note of a transfer, starting from the note given so far. "确定" closes it
 * and passes the typed note on, even an empty one.
 */
public class TransferInstructionDialog extends Dialog implements View.OnClickListener {
    private final OnInstructionListener listener;
    private final EditText input;

    public TransferInstructionDialog(Context context, String instruction, OnInstructionListener listener) {
        super(context, R.style.CommonDialog);
        this.listener = listener;
        setContentView(R.layout.transfer_instruction_dialog);
        input = (EditText) findViewById(R.id.transfer_instruction_et);
        input.setText(instruction);
        findViewById(R.id.transfer_instruction_sure).setOnClickListener(this);
        findViewById(R.id.transfer_instruction_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (v.getId() == R.id.transfer_instruction_sure) {
            listener.onInstructionEntered(input.getText().toString().trim());
        }
    }

    public interface OnInstructionListener {
        void onInstructionEntered(String instruction);
    }
}
