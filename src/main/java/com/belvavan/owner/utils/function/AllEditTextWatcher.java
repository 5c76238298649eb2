/*
 * Enables a button and swaps its drawable between two states, depending on whether every
 * registered field holds non-blank text. One instance listens to all the fields, so an edit in any
 * of them rechecks them all.
 */
package com.belvavan.owner.utils.function;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import com.belvavan.owner.R;

/**
 * 提交按钮: the button can be pressed only while every given field is filled in.
 */
public class AllEditTextWatcher implements TextWatcher {
    private final Button button;
    private EditText[] edits = new EditText[0];

    public AllEditTextWatcher(Button button) {
        this.button = button;
    }

    public void addAllEditText(EditText... edits) {
        this.edits = edits;
        for (EditText edit : edits) {
            edit.addTextChangedListener(this);
        }
        // Sets the starting state right away, before any typing. With no fields given, the loop
        // checks nothing and the button comes out enabled.
        afterTextChanged(null);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        boolean filled = true;
        for (EditText edit : edits) {
            filled &= edit.getText().toString().trim().length() > 0;
        }
        button.setEnabled(filled);
        button.setBackgroundResource(filled ? R.drawable.btn_circle_true : R.drawable.btn_circle_false);
    }
}
