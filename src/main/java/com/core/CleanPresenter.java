package com.core;

import android.content.Context;

import com.adsdk.core.CleanActionListener;
import com.adsdk.core.CleanItem;
import com.adsdk.core.CleanScanner;

import java.util.List;

/**
 * QQ clean: scans QQ's folders on the shared storage (tencent/MobileQQ, tencent/QQfile_recv and
 * Android/data/com.tencent.mobileqq) and reports six categories, each once: 32 cache, 1 pictures,
 * 4 video, 16 emoji, 2 voice, 8 received files (files go to the nearest known folder above them,
 * as in the WeChat scan). cleanSelected deletes the items.
 */
public class CleanPresenter {
    public static final String[] ROOTS = {"tencent/MobileQQ", "tencent/QQfile_recv", "Android/data/com.tencent.mobileqq"};
    public static final int[] TYPES = {32, 1, 4, 16, 2, 8};
    private static final String[][] FOLDERS = {
            {"diskcache", "thumb", "cache", "qbiz", "log", "tbs"},
            {"chatpic", "photo", "chatimg"},
            {"shortvideo"},
            {".emotionsm", "emoji", ".sticker_recommended_pics"},
            {"ptt"},
            {"qqfile_recv", "filerecv"},
    };

    public final CleanActionListener listener;

    public CleanPresenter(CleanActionListener listener) {
        this.listener = listener;
    }

    public void startScan(Context context) {
        com.common.CleanPresenter.scanFolders(ROOTS, TYPES, FOLDERS, listener);
    }

    public void cleanSelected(List<CleanItem> items) {
        CleanScanner.clean(items, listener);
    }
}
