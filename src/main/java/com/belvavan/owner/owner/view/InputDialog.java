/*
 * Builds a dialog with a title, one text field and two text buttons, and lets the caller read the
 * field back through the same builder. The setters only store text and listeners. create()
 * inflates the layout, fills it and routes each button tap to its listener with the dialog and
 * BUTTON_POSITIVE or BUTTON_NEGATIVE. Neither button closes the dialog by itself, so a listener
 * that wants it closed must call dismiss(). getInputText() reads the field kept by the latest
 * create(), so it has to be called on the builder that made the dialog on screen.
 */
package com.belvavan.owner.owner.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belvavan.owner.R;

/**
 * A title, one line of input and two buttons. The buttons' listeners decide whether the dialog
 * closes; the typed text is read from the builder.
 */
public class InputDialog extends Dialog {

    public InputDialog(Context context) {
        super(context, R.style.CommonDialog);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;
        /**
         * Set by create() and replaced by every later create(), so the builder only reads the text
         * field of the dialog it built last.
         */
        private EditText input;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        /**
         * The text typed so far, trimmed; "" before the dialog is created.
         */
        public String getInputText() {
            return input == null ? "" : input.getText().toString().trim();
        }

        public InputDialog create() {
            final InputDialog dialog = new InputDialog(context);
            // The content view must be set before the findViewById calls below, or they would find
            // no views.
            dialog.setContentView(R.layout.input_dialog);
            ((TextView) dialog.findViewById(R.id.input_dialog_title)).setText(title);
            input = (EditText) dialog.findViewById(R.id.input_dialog_et);
            TextView positive = (TextView) dialog.findViewById(R.id.input_dialog_positive);
            TextView negative = (TextView) dialog.findViewById(R.id.input_dialog_negative);
            positive.setText(positiveText);
            negative.setText(negativeText);
            positive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener gets the created dialog rather than the builder, so it can
                    // dismiss it or leave it open, for example to keep it up while the typed text
                    // is empty.
                    positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            });
            negative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                }
            });
            // The setters copy their values into the views only here, so calling them after
            // create() does not change this dialog.
            return dialog;
        }
    }
}
