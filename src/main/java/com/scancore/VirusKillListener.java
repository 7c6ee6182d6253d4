package com.scancore;

import java.util.ArrayList;

/**
 * What the scan and clean fragments tell their host (VirusKillActivity): the scan found these
 * privacy and network risks; the cleaning is done.
 */
public interface VirusKillListener {
    void onScanFinished(ArrayList<ScanItem> privacyRisks, ArrayList<ScanItem> networkRisks);

    void onCleanFinished();
}
