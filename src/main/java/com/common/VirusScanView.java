package com.common;

import android.content.Context;

import com.adsdk.core.SortableEntry;

import java.util.ArrayList;

/**
 * The scan screen as VirusScanPresenter drives it, stage by stage: privacy checks one by one with
 * the running count of risks, the scanned apps, then the network checks, then the results.
 */
public interface VirusScanView extends BaseView {
    Context getContext();

    void showStatus(String status);

    void showPrivateItem(ScanItem item);

    void showDangerousCount(int count);

    void showStageThree();

    void showVirusApps(ArrayList<SortableEntry> apps);

    void showPrivacyDone();

    void showNetworkStage();

    void showNetworkItem(ScanItem item);

    void showScanResult(ArrayList<ScanItem> privacyRisks, ArrayList<ScanItem> networkRisks);
}
