/*
 * Builds a generic dialog from dialog_view and exposes its text, icon and close views. The
 * constructor wires a background tap to open a page and the close button to close the dialog.
 * bindContent must then be called to fill the views and attach the action handler.
 */
package com.gd.fdq.modules.floatview;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gd.fdq.R;
import com.adsdk.core.ContextHelper;
import com.adsdk.core.DialogActions;

public class DialogView extends ConstraintLayout {

    public TextView titleText;
    public TextView subtitleText;
    public TextView descriptionText;
    public ImageView iconImage;
    public ImageView closeButton;
    public TextView actionText;

    public DialogView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.dialog_view, this)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ContextHelper.openPage(getContext());
                    }
                });
        // The field-to-id mapping is not one to one by name: subtitleText reads dialogTitle2,
        // descriptionText reads dialogSubTitle, and actionText reads dialogGoldText.
        this.titleText = findViewById(R.id.dialogTitle);
        this.subtitleText = findViewById(R.id.dialogTitle2);
        this.descriptionText = findViewById(R.id.dialogSubTitle);
        this.iconImage = findViewById(R.id.dialogIcon);
        this.closeButton = findViewById(R.id.dialogCloseBtn);
        this.actionText = findViewById(R.id.dialogGoldText);

        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ContextHelper.closeDialog(getContext());
            }
        });
    }

    /**
     * Fills all five views in one call and replaces any earlier action listener. callback must not
     * be null, because the action click invokes it without a check.
     */
    public void bindContent(String title, String subtitle, String description, int iconRes, String actionText, final DialogActions.ClickCallback callback) {
        titleText.setText(title);
        subtitleText.setText(subtitle);
        descriptionText.setText(description);
        iconImage.setImageResource(iconRes);
        this.actionText.setText(actionText);
        this.actionText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before openPage, so its side effects happen while this
                // dialog's context is still in use.
                callback.onClick();
                ContextHelper.openPage(getContext());
            }
        });
    }

}
