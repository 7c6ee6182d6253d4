package com.common;

import com.adsdk.core.BottomDialogItem;
import com.gd.fdq.modules.main.deepclean.dialog.BottomOperationDialog;

import java.util.List;

/** Builds a BottomOperationDialog (the image preview's names for the same settings). */
public class BottomDialogBuilder {

    private final BottomOperationDialog dialog = new BottomOperationDialog();

    public void setItems(List<BottomDialogItem> items) {
        dialog.items.addAll(items);
    }

    public void setTitle(String title) {
        dialog.title = title;
    }

    /** The title's corners. */
    public void setCornerRadii(float[] radii) {
        dialog.titleRadii = radii;
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        dialog.canceledOnTouchOutside = cancel;
    }

    /** The title's text size. */
    public void setItemTextSize(int sp) {
        dialog.titleTextSize = sp;
    }

    /** The rows' corners. */
    public void setRadii(float[] radii) {
        dialog.itemRadii = radii;
    }

    public BottomOperationDialog build() {
        return dialog;
    }
}
