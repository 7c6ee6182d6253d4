/*
 * Collects a BottomOperationDialog's settings by writing straight into the one dialog made with
 * the builder. build returns that same instance, so later setter calls still change it. setItems
 * appends to the rows already present, so calling it twice keeps both lists.
 */
package com.common;

import com.adsdk.core.BottomDialogItem;
import com.gd.fdq.modules.main.deepclean.dialog.BottomOperationDialog;

import java.util.List;

/** Builds a BottomOperationDialog from a title and rows. */
public class BottomOperationDialogBuilder {

    private final BottomOperationDialog dialog = new BottomOperationDialog();

    public void setItems(List<BottomDialogItem> items) {
        dialog.items.addAll(items);
    }

    public void setTitle(String title) {
        dialog.title = title;
    }

    public void setTitleRadii(float[] radii) {
        dialog.titleRadii = radii;
    }

    public void setShowTitle(boolean showTitle) {
        dialog.showTitle = showTitle;
    }

    public void setTitleTextSize(int sp) {
        dialog.titleTextSize = sp;
    }

    public void setItemRadii(float[] radii) {
        dialog.itemRadii = radii;
    }

    /**
     * No copy is made; building twice gives the same dialog object.
     */
    public BottomOperationDialog build() {
        return dialog;
    }
}
