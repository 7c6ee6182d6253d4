package com.adsdk.core;

import java.io.Serializable;

/**
 * One virus-scan finding about an installed app, passed to VirusDetailAct as the "scanInfo" extra:
 * the app, when it was found and the risk found in it.
 */
public class ScanInfo implements Serializable {
    public String packageName;
    public String appName;
    /** Time of the finding in milliseconds. */
    public long timestamp;
    public Virus virus;

    public ScanInfo(String packageName, String appName, long timestamp, Virus virus) {
        this.packageName = packageName;
        this.appName = appName;
        this.timestamp = timestamp;
        this.virus = virus;
    }

    /** The risk found: a short name and a sentence that explains it. */
    public static class Virus implements Serializable {
        public String name;
        public String description;

        public Virus(String name, String description) {
            this.name = name;
            this.description = description;
        }
    }
}
