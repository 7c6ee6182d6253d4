package com.common;

import java.util.ArrayList;
import java.util.List;

/** The items of one part of the virus scan (PrivacyData, NetworkData) and the risks among them. */
public abstract class ScanChecks {

    public final List<ScanItem> items = new ArrayList<>();

    public List<ScanItem> getItems() {
        return items;
    }

    /** The checks that found a risk. */
    public ArrayList<ScanItem> getRiskList() {
        ArrayList<ScanItem> risks = new ArrayList<>();
        for (ScanItem item : items) {
            if (item.dangerous) {
                risks.add(item);
            }
        }
        return risks;
    }
}
