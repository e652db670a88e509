/*
 * Builds a title-less dialog from a fixed layout holding a message and two buttons. The Builder
 * gathers the message, button texts and listeners, and create() reads them all at once, so later
 * Builder calls do not reach a dialog already made. A button given no text is hidden, and a button
 * given text but no listener just dismisses the dialog.
 */
package com.brinedor.helpr.commonview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.brinedor.helpr.R;

/**
 * The app's message dialog: a message with a positive and an optional negative button, built
 * with its Builder.
 */
public class CustomStyleDialog extends Dialog {

    public CustomStyleDialog(Context context) {
        super(context);
    }

    /**
     * Each setter returns the same Builder for chaining; the int overloads resolve a string
     * resource through the Builder's context before storing it.
     */
    public static class Builder {
        private final Context context;
        private String message;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(int resId) {
            return setMessage(context.getString(resId));
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setPositiveButton(int resId, DialogInterface.OnClickListener listener) {
            return setPositiveButton(context.getString(resId), listener);
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public Builder setNegativeButton(int resId, DialogInterface.OnClickListener listener) {
            return setNegativeButton(context.getString(resId), listener);
        }

        public CustomStyleDialog create() {
            final CustomStyleDialog dialog = new CustomStyleDialog(context);
            // Must come before setContentView, because Android refuses window features requested
            // after content is added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_custom_style);
            ((TextView) dialog.findViewById(R.id.dialog_message)).setText(message);
            // Both buttons go through bind, so a Builder with no negative button set shows only
            // the positive one.
            bind(dialog, (Button) dialog.findViewById(R.id.dialog_positive), positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
            bind(dialog, (Button) dialog.findViewById(R.id.dialog_negative), negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
            return dialog;
        }

        /**
         * Hides the button when text is null. Otherwise a click calls the listener with the dialog
         * and which (BUTTON_POSITIVE or BUTTON_NEGATIVE) and does not dismiss, so the listener
         * must close the dialog itself; with no listener the click dismisses it.
         */
        private void bind(final CustomStyleDialog dialog, Button button, String text,
                final DialogInterface.OnClickListener listener, final int which) {
            if (text == null) {
                button.setVisibility(View.GONE);
                return;
            }
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
        }
    }
}
