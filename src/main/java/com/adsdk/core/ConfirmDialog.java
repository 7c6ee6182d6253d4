/*
 * Builds a two-button confirmation dialog: the Builder gathers optional listeners, build
 * constructs the dialog, and the constructor inflates the layout and wires each button to close
 * the dialog before calling its listener.
 */
package com.adsdk.core;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.gd.fdq.R;

/**
 * The "add to the ignore list?" dialog of VirusDetailAct: a confirm (ignore) button and a cancel
 * button; either closes the dialog after telling its listener.
 */
public class ConfirmDialog extends Dialog {

    /**
     * The two listener interfaces have the same shape but are separate types, so an ignore handler
     * cannot be passed where a cancel handler is expected.
     */
    public interface IgnoreListener {
        void onClick(View v);
    }

    public interface CancelListener {
        void onClick(View v);
    }

    public ConfirmDialog(Context context, final IgnoreListener ignoreListener, final CancelListener cancelListener) {
        super(context);
        // The layout must be set before findViewById, otherwise the button lookups return null.
        setContentView(R.layout.dialog_virus_confirm);
        findViewById(R.id.virus_confirm_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means the listener runs with the dialog already closed; a null
                // listener just closes it.
                dismiss();
                if (ignoreListener != null) {
                    ignoreListener.onClick(v);
                }
            }
        });
        findViewById(R.id.virus_confirm_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (cancelListener != null) {
                    cancelListener.onClick(v);
                }
            }
        });
    }

    public static class Builder {
        private final Context context;
        private IgnoreListener ignoreListener;
        private CancelListener cancelListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setIgnoreListener(IgnoreListener listener) {
            this.ignoreListener = listener;
            return this;
        }

        public Builder setCancelListener(CancelListener listener) {
            this.cancelListener = listener;
            return this;
        }

        /**
         * Any listener left unset reaches the constructor as null.
         */
        public ConfirmDialog build() {
            return new ConfirmDialog(context, ignoreListener, cancelListener);
        }
    }
}
