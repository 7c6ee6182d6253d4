/*
 * Builds a dialog with a title, a message and two buttons. Each Builder setter stores one value
 * and returns the Builder for chaining. create then inflates the layout, fills in the texts and
 * wires both buttons. Texts that were never set stay null and show empty. A button without a
 * listener only closes the dialog.
 */
package com.core;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.gd.fdq.R;

/**
 * A two-button dialog (title, message, negative and positive button); each button runs its
 * listener and closes the dialog.
 */
public class DialogBuilder {

    public interface PositiveListener {
        void onClick(View v);
    }

    public interface NegativeListener {
        void onClick(View v);
    }

    public static class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence message;
        private CharSequence positiveText;
        private CharSequence negativeText;
        private PositiveListener positiveListener;
        private NegativeListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveText(CharSequence text) {
            this.positiveText = text;
            return this;
        }

        public Builder setNegativeText(CharSequence text) {
            this.negativeText = text;
            return this;
        }

        public Builder setPositiveListener(PositiveListener listener) {
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeListener(NegativeListener listener) {
            this.negativeListener = listener;
            return this;
        }

        /**
         * Texts are copied into the views here. The listeners, though, are read from the Builder
         * when a button is tapped, so a listener set after create still applies to that dialog.
         * Each call makes a new Dialog.
         */
        public Dialog create() {
            final Dialog dialog = new Dialog(context);
            // The layout must contain the four ids looked up below. If one is missing, the lookup
            // returns null and setText throws.
            dialog.setContentView(R.layout.dialog_video_compress_stop);
            ((TextView) dialog.findViewById(R.id.dialog_title)).setText(title);
            ((TextView) dialog.findViewById(R.id.dialog_message)).setText(message);
            TextView positive = dialog.findViewById(R.id.dialog_positive);
            TextView negative = dialog.findViewById(R.id.dialog_negative);
            positive.setText(positiveText);
            negative.setText(negativeText);
            positive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is closed before the listener runs, so anything the listener
                    // opens appears once this dialog is gone.
                    dialog.dismiss();
                    if (positiveListener != null) {
                        positiveListener.onClick(v);
                    }
                }
            });
            negative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (negativeListener != null) {
                        negativeListener.onClick(v);
                    }
                }
            });
            return dialog;
        }
    }
}
