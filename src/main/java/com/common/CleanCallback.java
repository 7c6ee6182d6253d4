package com.common;

import java.util.ArrayList;

/**
 * The result page's "optimise" button: clean these privacy and network risks.
 */
public interface CleanCallback {
    void onClean(ArrayList<ScanItem> privacyRisks, ArrayList<ScanItem> networkRisks);
}
