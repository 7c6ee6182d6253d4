package com.adsdk.core;

import com.common.CleanCallback;
import com.scancore.VirusKillListener;

import java.util.ArrayList;

/**
 * The virus screen's host (VirusKillActivity) in its own words: show the result page, show the
 * clean page, the whole scan-and-clean is finished. The fragments' callbacks lead to these; the
 * items are the same objects under their three class names (see ScanItem).
 */
public interface ScanListener extends VirusKillListener, CleanCallback {
    void showScanResult(ArrayList<ScanItem> privacyRisks, ArrayList<ScanItem> networkRisks);

    void showCleanFragment(ArrayList<ScanItem> privacyRisks, ArrayList<ScanItem> networkRisks);

    void onVirusKillFinished();

    @SuppressWarnings("unchecked")
    @Override
    default void onScanFinished(ArrayList<com.scancore.ScanItem> privacyRisks, ArrayList<com.scancore.ScanItem> networkRisks) {
        showScanResult((ArrayList) privacyRisks, (ArrayList) networkRisks);
    }

    @SuppressWarnings("unchecked")
    @Override
    default void onClean(ArrayList<com.common.ScanItem> privacyRisks, ArrayList<com.common.ScanItem> networkRisks) {
        showCleanFragment((ArrayList) privacyRisks, (ArrayList) networkRisks);
    }

    @Override
    default void onCleanFinished() {
        onVirusKillFinished();
    }
}
