package com.common;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Joining the official QQ group: the group number goes to the clipboard (SettingsAct then tells
 * the user it was copied).
 */
public class QqUtil {

    public static void joinQqGroup(Context context, String qqNumber) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("qq", qqNumber));
        }
    }
}
