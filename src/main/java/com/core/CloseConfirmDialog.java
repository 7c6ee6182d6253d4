/*
 * Shows the switch-off questionnaire and hands the answer to one listener. onCreate wires three
 * reason checkboxes, a text field and two buttons. Confirm reports true with the ticked reasons
 * and the typed text. Cancel reports false with an empty list and empty text. With no listener
 * set, a tap reports nothing.
 */
package com.core;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.gd.fdq.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks before the notification cleaner's master switch goes off, with reasons to tick and a free
 * text. The listener gets the answer, the ticked reasons and the text.
 */
public class CloseConfirmDialog extends Dialog {

    public interface OnConfirmListener {
        void onResult(boolean isConfirm, List<String> list, String content);
    }

    public OnConfirmListener listener;

    public CloseConfirmDialog(Activity activity) {
        super(activity);
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_notification_close);
        // Reasons are reported by their one-based place in this array, so ticking the first and
        // third gives ["1", "3"].
        final CheckBox[] reasons = {findViewById(R.id.reason_1), findViewById(R.id.reason_2), findViewById(R.id.reason_3)};
        final EditText content = findViewById(R.id.close_content);
        Button confirm = findViewById(R.id.btn_confirm);
        Button cancel = findViewById(R.id.btn_cancel);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> checked = new ArrayList<>();
                for (int i = 0; i < reasons.length; i++) {
                    if (reasons[i].isChecked()) {
                        checked.add(String.valueOf(i + 1));
                    }
                }
                if (listener != null) {
                    listener.onResult(true, checked, content.getText().toString());
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Cancel reads neither the checkboxes nor the text, so earlier ticks are not
                    // passed on.
                    listener.onResult(false, new ArrayList<String>(), "");
                }
            }
        });
    }
}
