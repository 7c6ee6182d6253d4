// Stand-in for the ZYT mediation SDK's ad platform ids (com.zyt.mediation.bean.DspType).
package com.zyt.mediation.bean;

public enum DspType {
    ZYT("zyt", "zyt"),
    MINIMUM_REWARD("minimum_reward", "zyt");

    private final String name;
    private final String platform;

    DspType(String name, String platform) {
        this.name = name;
        this.platform = platform;
    }

    public String getName() {
        return name;
    }

    public String getPlatform() {
        return platform;
    }
}
