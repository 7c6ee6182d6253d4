package com.core;

import android.content.Context;

import com.adsdk.core.CleanActionListener;
import com.adsdk.core.CleanFile;

import java.util.List;

/**
 * The home tab's QQ scan of one category (32 cache, 1 pictures, 4 video, 16 emoji, 2 voice,
 * 8 files): the QQ clean's scan, reported for that category only.
 */
public final class MediaScanner {

    public interface Callback {
        void onScanned(int type, long totalSize, List<CleanFile> files);
    }

    private MediaScanner() {
    }

    public static void scan(Context context, int type, Callback callback) {
        new CleanPresenter(new CleanActionListener() {
            @Override
            public void onScanResult(int t, long totalSize, List<CleanFile> files) {
                if (t == type) callback.onScanned(t, totalSize, files);
            }
        }).startScan(context);
    }
}
