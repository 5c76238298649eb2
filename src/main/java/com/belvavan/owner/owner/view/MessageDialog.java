/*
 * Builds a message dialog from stored title, message, button texts and listeners. create()
 * inflates the layout, sets the title and message, and hands each button to bind(). bind() hides a
 * button with no text. Otherwise it sets the text and makes a tap call the listener with the
 * dialog and BUTTON_POSITIVE or BUTTON_NEGATIVE, or dismiss the dialog when there is no listener.
 * A listener takes the place of dismissing, so it has to close the dialog itself if it should
 * close.
 */
package com.belvavan.owner.owner.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.belvavan.owner.R;

/**
 * A message with a title and up to two buttons. A button without a listener only closes the
 * dialog; a button never set is hidden.
 */
public class MessageDialog extends Dialog {

    public MessageDialog(Context context) {
        super(context, R.style.CommonDialog);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String message;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        /**
         * A null listener makes its button just dismiss the dialog. A non-null one leaves
         * dismissing to the listener.
         */
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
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

        public MessageDialog create() {
            final MessageDialog dialog = new MessageDialog(context);
            dialog.setContentView(R.layout.message_dialog);
            ((TextView) dialog.findViewById(R.id.message_dialog_title)).setText(title);
            ((TextView) dialog.findViewById(R.id.message_dialog_message)).setText(message);
            // For example, setPositiveButton("确定", null) with no negative button gives one visible
            // button that only closes the dialog.
            bind(dialog, (TextView) dialog.findViewById(R.id.message_dialog_positive), positiveText,
                    positiveListener, DialogInterface.BUTTON_POSITIVE);
            bind(dialog, (TextView) dialog.findViewById(R.id.message_dialog_negative), negativeText,
                    negativeListener, DialogInterface.BUTTON_NEGATIVE);
            // Builder values are read only during create(), so later setter calls leave this
            // dialog unchanged.
            return dialog;
        }

        private void bind(final MessageDialog dialog, TextView button, String text,
                          final DialogInterface.OnClickListener listener, final int which) {
            // isEmpty is true for both null and "". A button whose setter was never called, or was
            // given "", is set to GONE, and any listener passed with it is never attached.
            if (TextUtils.isEmpty(text)) {
                button.setVisibility(View.GONE);
                return;
            }
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Here the dialog stays open unless the listener dismisses it.
                        listener.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
        }
    }
}
