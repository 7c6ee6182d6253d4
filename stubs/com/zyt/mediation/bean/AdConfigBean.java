// Stand-in for the ZYT mediation SDK's placement config (com.zyt.mediation.bean.AdConfigBean).
package com.zyt.mediation.bean;

public class AdConfigBean {
    /** One engine (platform and unit) of a placement's waterfall. */
    public static class DspEngine {
        public String name;
        public String adUnitId;
        public DspType dspType;

        public String getName() {
            return name;
        }

        public String getAdUnitId() {
            return adUnitId;
        }

        public DspType getDspType() {
            return dspType;
        }
    }
}
