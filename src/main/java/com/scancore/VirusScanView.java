package com.scancore;

import com.adsdk.core.SortableEntry;

import java.util.ArrayList;

/**
 * The scan screen (NewVirusScanFragment) in its own words. The presenter's stage calls
 * (com.common.VirusScanView) lead to these: each privacy check is a scanned item and the risk count
 * grows with it; at stage three the privacy list completes and the background turns from blue to
 * yellow; the scanned apps fill the grid; when the privacy stage is done the background turns
 * orange and the list is cleared for the network checks, each added as it is checked; then the
 * results. The items are com.scancore.ScanItem objects (see com.adsdk.core.ScanItem).
 */
public interface VirusScanView extends com.common.VirusScanView {
    void showStatus(String status);

    void onItemScanned(ScanItem item);

    void showRiskCount(int count);

    void showCautionState();

    void showCategories(ArrayList<SortableEntry> apps);

    void showRiskState();

    void showScanList();

    void onRiskFound(ScanItem item);

    void onScanComplete(ArrayList<ScanItem> privacyRisks, ArrayList<ScanItem> networkRisks);

    @Override
    default void showPrivateItem(com.common.ScanItem item) {
        onItemScanned((ScanItem) item);
    }

    @Override
    default void showDangerousCount(int count) {
        showRiskCount(count);
    }

    @Override
    default void showStageThree() {
        showCautionState();
    }

    @Override
    default void showVirusApps(ArrayList<SortableEntry> apps) {
        showCategories(apps);
    }

    @Override
    default void showPrivacyDone() {
        showRiskState();
    }

    @Override
    default void showNetworkStage() {
        showScanList();
    }

    @Override
    default void showNetworkItem(com.common.ScanItem item) {
        onRiskFound((ScanItem) item);
    }

    @SuppressWarnings("unchecked")
    @Override
    default void showScanResult(ArrayList<com.common.ScanItem> privacyRisks, ArrayList<com.common.ScanItem> networkRisks) {
        onScanComplete((ArrayList) privacyRisks, (ArrayList) networkRisks);
    }
}
