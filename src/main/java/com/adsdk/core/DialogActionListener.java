package com.adsdk.core;

/** Row clicks of the bottom operation dialog; callers override the one they name. */
public interface DialogActionListener {

    default void onItemClick(BottomDialogItem item) {
    }

    default void onActionClick(BottomDialogItem item) {
    }
}
