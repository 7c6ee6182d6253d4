package com.adsdk.core;

/** Row clicks of the bottom operation dialog; callers override the one they name. */
public interface DialogActionListener {

    default void onItemClick(BottomDialogItem item) {
    }

    default void onActionClick(BottomDialogItem item) {
    }

    /** The dialog was closed without a choice (the WeChat file tab logs it). */
    default void onCancel(java.util.List<BottomDialogItem> items) {
    }
}
