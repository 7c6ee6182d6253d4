package com.core;

import com.adsdk.core.BigFileItem;

import java.util.List;

/** Events of the big-file scan. */
public final class ScanEvents {

    private ScanEvents() {
    }

    /** Files that have left the results (deleted elsewhere): the page drops them from its list. */
    public static class ScanResultEvent {
        private final List<BigFileItem> files;

        public ScanResultEvent(List<BigFileItem> files) {
            this.files = files;
        }

        public List<BigFileItem> getFiles() {
            return files;
        }
    }
}
