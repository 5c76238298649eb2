/*
 * Builds and shows a centered, full-width confirm dialog with a title, an optional message and two
 * text buttons. The nested Builder stores the strings and DialogInterface listeners, and create()
 * inflates dialog_apple under the AppleDialog style and fills the views from those stored values.
 * The left button reports BUTTON_POSITIVE and the right reports BUTTON_NEGATIVE to its listener.
 * The button handlers never dismiss the dialog themselves, so a listener that should close it must
 * call dismiss on the dialog it is given.
 */
package com.belvavan.owner.view.controls;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.belvavan.owner.R;

public class AppleDialog extends Dialog {

    public AppleDialog( Context context) {
        super(context);
    }

    public AppleDialog( Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void show() {
        super.show();
        // Runs after super.show so the changes reach the window being shown: the decor padding is
        // cleared and the width set to MATCH_PARENT so the dialog spans the full screen width,
        // with the height sized to its content.
        WindowManager.LayoutParams params =
                getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0,
                0, 0);
        getWindow().setAttributes(params);
    }

    /**
     * Holds everything create() needs; each setter returns this for chaining, and a later call to
     * the same setter overwrites the earlier value.
     */
    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private String LeftButtonText;
        private String RightButtonText;
        private android.content.DialogInterface.OnClickListener leftOnClickListener;
        private android.content.DialogInterface.OnClickListener rightOnClickListener;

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

        /**
         * The text and listener are stored separately: a listener given with null text is never
         * attached, because create checks the text first.
         */
        public Builder setLeftButton(String LeftButtonText, android.content.DialogInterface.OnClickListener listener) {
            this.leftOnClickListener = listener;
            this.LeftButtonText = LeftButtonText;
            return this;
        }

        public Builder setRightButton(String RightButtonText, android.content.DialogInterface.OnClickListener listener) {
            this.rightOnClickListener = listener;
            this.RightButtonText = RightButtonText;
            return this;
        }

        /**
         * Each call builds a new dialog and a new view tree from the current builder values. The
         * title is always set, so a null title shows as empty text. A button whose text is null
         * keeps the layout's own text and gets no listener.
         */
        public AppleDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final AppleDialog dialog = new AppleDialog(context,
                    R.style.AppleDialog);
            View view = inflater
                    .inflate(
                            R.layout.dialog_apple,
                            null);

            dialog.addContentView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            ((TextView) view.findViewById(R.id.txt_title_dialog)).setText(title);
            // The click is wrapped so the stored listener receives the dialog itself and
            // BUTTON_POSITIVE, the same arguments a standard dialog button passes.
            if (LeftButtonText != null) {
                ((TextView) view.findViewById(R.id.txt_determine_dialog)).setText(LeftButtonText);
                if (leftOnClickListener != null) {
                    ((TextView) view.findViewById(R.id.txt_determine_dialog))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    leftOnClickListener.onClick(dialog,
                                            DialogInterface.BUTTON_POSITIVE);
                                }
                            });
                }
            }
            // The right button mirrors the left one but reports BUTTON_NEGATIVE.
            if (RightButtonText != null) {
                ((TextView) view.findViewById(R.id.txt_cancel_dialog)).setText(RightButtonText);
                if (rightOnClickListener != null) {
                    ((TextView) view.findViewById(R.id.txt_cancel_dialog))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    rightOnClickListener.onClick(dialog,
                                            DialogInterface.BUTTON_NEGATIVE);
                                }
                            });
                }
            }
            // Unlike the title, a null message leaves the layout's own message text untouched.
            if (message != null) {
                ((TextView) view.findViewById(R.id.txt_message_dialog)).setText(message);
            }
            dialog.setContentView(view);
            return dialog;
        }
    }
}
