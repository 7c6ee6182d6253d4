package com.core;

/** Event-bus message of the app-manager lists: 5 sort by time, 6 sort by size (other codes: AppListEvent). */
public class SortEvent {
    public int type;

    public SortEvent(int type) {
        this.type = type;
    }
}
