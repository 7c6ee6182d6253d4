/*
 * Turns scan progress values into a sequence of scan stages and forwards each stage to the view.
 * onProgress feeds each value to onScanProgress, which looks up the stage from fixed progress
 * ranges and calls the matching step. During two ranges a private item or a network item is picked
 * according to how far progress has moved through the range. onCreate has to run before progress
 * arrives, because it loads the item lists and the app list that those steps read.
 */
package com.gd.fdq.modules.viruskillnew.presenter;

import com.gd.fdq.modules.viruskillnew.mvp.BasePresenter;
import com.common.VirusScanView;
import com.adsdk.core.SortableEntry;
import com.common.ScanStore;
import com.common.PrivacyData;
import com.common.DebugLog;
import com.common.VirusScanModelImpl;
import com.common.ScanProgressListener;
import com.common.VirusAppLoader;
import com.common.VirusScanModel;
import com.adsdk.core.RandomGenerator;
import com.common.NetworkData;
import com.common.ScanItem;

import java.util.ArrayList;
import java.util.List;

public class VirusScanPresenter extends BasePresenter<VirusScanModel, VirusScanView> implements ScanProgressListener {

    /**
     * The ranges are inclusive and ordered. Together they cover 0 to 96 with no gaps, and 2 and 61
     * are the offsets used to find the item position.
     */
    public final int[] stage1Range = {0, 2};
    public final int[] stage2Range = {3, 36};
    public final int[] stage3Range = {37, 40};
    public final int[] stage4Range = {41, 43};
    public final int[] stage5Range = {44, 58};
    public final int[] stage6Range = {59, 61};
    public final int[] stage7Range = {62, 96};

    public int index_n = -1;
    public PrivacyData privacyData;
    public NetworkData networkData;

    public List<ScanItem> items_p,items_n;

    public ArrayList<SortableEntry> virusApps;

    /**
     * When a stored risk total exists but either split is negative, the total is divided at
     * random. p_total plus n_total always equals the total, and both are saved for later reads.
     * The two counts are static, so every instance shares them.
     */
    public VirusScanPresenter(VirusScanView view) {
        super(new VirusScanModelImpl(), view);
        int riskTotal = ScanStore.getTotal();
        if (riskTotal > 0) {
            p_total = ScanStore.getPrivateTotal();
            n_total = ScanStore.getNetworkTotal();
            if (n_total < 0 || p_total < 0) {
                p_total = RandomGenerator.nextInt(0, riskTotal);
                n_total = riskTotal - p_total;
                ScanStore.setPrivateTotal(p_total);
                ScanStore.setNetworkTotal(n_total);
            }
        }
    }

    @Override public void onCreate() {
        // Resetting the indexes to -1 lets the first item at position 0 count as new.
        p_index = -1;
        index_n = -1;
        privacyData = PrivacyData.getInstance();
        items_p = privacyData.getItems();
        networkData = NetworkData.getInstance();
        items_n = networkData.getItems();
        // Asks for up to 10 apps and tops up with filler apps when fewer come back.
        virusApps = VirusAppLoader.loadVirusApps(view.getContext(), 10);
        int needed = 10 - virusApps.size();
        if (needed > 0) {
            ArrayList<SortableEntry> extra = VirusAppLoader.loadFillerApps(view.getContext(), needed);
            virusApps.addAll(extra);
        }
        virusApps.size();
    }

    // Maps scan progress to a scan stage; 8 means the scan is complete.
    public final int getStage(int progress) {
        if (inRange(progress, stage1Range)) return 1;
        if (inRange(progress, stage2Range)) return 2;
        if (inRange(progress, stage3Range)) return 3;
        if (inRange(progress, stage4Range)) return 4;
        if (inRange(progress, stage5Range)) return 5;
        if (inRange(progress, stage6Range)) return 6;
        if (inRange(progress, stage7Range)) return 7;
        return 8;
    }

    public final boolean inRange(int v, int[] range) {
        return v >= range[0] && v <= range[1];
    }

    public final void onScanProgress(int progress) {
        int stage = getStage(progress);
        switch (stage) {
            case 1:
                startPrivacyScan();
                break;
            case 2:
                selectPrivateItem(progress);
                break;
            case 3:
                showStageThree();
                break;
            case 4:
                startVirusScan();
                break;
            case 5:
                onRiskStage(progress);
                break;
            case 6:
                finishPrivacyStage();
                startNetworkScan();
                break;
            case 7:
                selectNetworkItem(progress);
                break;
            default:
                finishScan();
                break;
        }
    }

    public final void startPrivacyScan() {
        p_counted = 0;
        if(view!=null) {
            view.showStatus("隐私风险扫描中...");
        }
    }

    public final void showStageThree() {
        view.showStageThree();
    }

    public final void startVirusScan() {
        view.showStatus("病毒应用扫描中...");
        view.showVirusApps(virusApps);
    }

    public final void onRiskStage(int progress) {
    }

    public final void finishPrivacyStage() {
        view.showPrivacyDone();
    }

    public final void startNetworkScan() {
        view.showStatus("网络安全扫描中...");
        view.showNetworkStage();
    }

    public final void finishScan() {
        view.showStatus("扫描完成！");
        view.showScanResult(privacyData.getRiskList(), networkData.getRiskList());
    }

    public final void selectNetworkItem(int progress) {
        // Progress 62 maps to position 0 and 96 to position 11, so at most 12 network items are
        // shown. An item is shown only when its position is past the last one shown, so repeated
        // progress values never show it twice, while jumps in progress skip items.
        int position = (progress - stage6Range[1]) / 3;
        if (position > index_n && position < items_n.size()) {
            index_n = position;
            DebugLog.log("####11####", "n_index= " + index_n);
            view.showNetworkItem(items_n.get(index_n));
        }
    }

    public static int p_total, n_total;
    /**
     * p_counted counts the dangerous private items shown. It is reset when stage 1 begins.
     */
    public int p_index = -1, p_counted = 0;
    public final void selectPrivateItem(int progress) {
        // Progress 3 maps to position 0 and 36 to position 11, with three progress points per
        // item. As with network items, a position is used only once and only while it falls within
        // the list.
        int position = (progress - stage1Range[1]) / 3;
        if (position > p_index && position < items_p.size()) {
            p_index = position;
            DebugLog.log("####11####", "p_index= " + p_index);
            ScanItem item = items_p.get(p_index);
            if(view!=null) {
                view.showPrivateItem(item);
            }
            if (item.dangerous) {
                p_counted++;
                if(view!=null) {
                    view.showDangerousCount(p_counted);
                }

            }
        }
    }

    @Override public void onProgress(int progress) {

        onScanProgress(progress);
    }
}
