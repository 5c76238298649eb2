package com.belvavan.owner.owner.utils;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

/**
 * Keeps a button enabled only while every field it watches holds some text.
 */
public class ButtonInputWatcher implements TextWatcher {
    private final Button button;
    private EditText[] fields = new EditText[0];

    public ButtonInputWatcher(Button button) {
        this.button = button;
    }

    /**
     * Watches these fields from now on; the button is set at once from what they hold.
     */
    public void watch(EditText... fields) {
        this.fields = fields;
        for (EditText field : fields) {
            field.addTextChangedListener(this);
        }
        update();
    }

    private void update() {
        boolean filled = true;
        for (EditText field : fields) {
            if (TextUtils.isEmpty(field.getText())) {
                filled = false;
            }
        }
        button.setEnabled(filled);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        update();
    }
}
