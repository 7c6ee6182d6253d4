/*
 * Inflates a gold-reward dialog layout into itself and wires two clicks: a tap on the inflated
 * root opens a page through ContextHelper.openPage, and the close button calls
 * ContextHelper.closeDialog. The three views stay public so a caller can fill the title and gold
 * text after construction.
 */
package com.gd.fdq.modules.floatview;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gd.fdq.R;
import com.gd.fdq.view.ScaleTextView;
import com.adsdk.core.ContextHelper;

public class DialogGoldView extends ConstraintLayout {

    public ScaleTextView goldText;
    public TextView titleText;
    public ImageView closeButton;

    public DialogGoldView(Context context) {
        super(context);
        // With this view passed as root, inflate returns this view itself, so the listener covers
        // the whole dialog and any tap that no child consumes opens the page.
        LayoutInflater.from(context).inflate(R.layout.dialog_gold_view, this)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ContextHelper.openPage(getContext());
                    }
                });
        this.titleText = findViewById(R.id.dialogTitle2);
        this.closeButton = findViewById(R.id.dialogCloseBtn);
        this.goldText = findViewById(R.id.dialogGoldText);

        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ContextHelper.closeDialog(getContext());
            }
        });
    }

}
