package com.adsdk.core;

import java.util.List;

/**
 * Results of a clean scan (one call per category: type, total size, files) and of a clean. The
 * WeChat page names them onCategoryScanned / onCleanComplete, the QQ and short-video pages
 * onScanResult / onCleanDone: the scanners call the latter, which lead to the former.
 */
public interface CleanActionListener {
    default void onScanResult(int type, long totalSize, List<CleanFile> files) {
        onCategoryScanned(type, totalSize, files);
    }

    default void onCategoryScanned(int type, long totalSize, List<CleanFile> files) {
    }

    default void onCleanDone(List<CleanItem> items) {
        onCleanComplete(items);
    }

    default void onCleanComplete(List<CleanItem> items) {
    }
}
